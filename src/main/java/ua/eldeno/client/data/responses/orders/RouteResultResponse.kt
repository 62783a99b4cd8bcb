/*
 * Route lookup result: a status code, routes and nested waypoint lists.
 */
package ua.eldeno.client.data.responses.orders

data class RouteResultResponse(
    var code: String,
    var routes: List<RouteResponse>,
    var waypoints: List<List<Double>>
)
