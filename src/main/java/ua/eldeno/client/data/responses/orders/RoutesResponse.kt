/*
 * Route lookup result like RouteResultResponse but without a status code.
 */
package ua.eldeno.client.data.responses.orders

data class RoutesResponse(
    val routes: List<RouteResponse>,
    var waypoints: List<List<Double>>
)
