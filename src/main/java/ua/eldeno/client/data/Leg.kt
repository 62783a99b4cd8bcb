package ua.eldeno.client.data

import ua.eldeno.client.data.responses.StepResponse

/**
 * One leg of a route with its steps.
 */
data class Leg(
    val steps: List<StepResponse>
)
