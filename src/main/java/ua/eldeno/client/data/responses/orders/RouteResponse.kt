/*
 * Holds a route from JSON: its legs plus total duration and distance.
 */
package ua.eldeno.client.data.responses.orders

data class RouteResponse(
        var legs: List<LegResponse>,
        var duration: Float,
        var distance: Float
)
