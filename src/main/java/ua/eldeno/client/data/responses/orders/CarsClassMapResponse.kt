/*
 * Pairs a route result with its car-class timing response.
 */
package ua.eldeno.client.data.responses.orders

data class CarsClassMapResponse(
    var route: RouteResultResponse,
    var time: CarsClassTimeResponse
)
