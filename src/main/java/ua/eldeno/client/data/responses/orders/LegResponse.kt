/*
 * Wraps one route leg as a mutable list of StepResponse entries.
 */
package ua.eldeno.client.data.responses.orders

import ua.eldeno.client.data.responses.StepResponse

data class LegResponse(
    var steps: MutableList<StepResponse>
)
