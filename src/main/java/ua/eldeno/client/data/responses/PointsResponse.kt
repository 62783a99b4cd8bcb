/*
 * Holds one record of an id, a name and fractional points.
 */
package ua.eldeno.client.data.responses

data class PointsResponse(
    var id: Int,
    var name: String,
    var points: Float
)
