/*
 * Pairs a geometry string with a location list of double lists.
 */
package ua.eldeno.client.data.responses

data class StepResponse(
    var geometry: String,
    var location: List<List<Double>>
)
