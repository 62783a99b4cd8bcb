/*
 * Pairs a driver's reported position with an id and a distance value.
 */
package ua.eldeno.client.data.responses

import ua.eldeno.client.data.responses.orders.NearestCarsResponse

data class NearestCarsInfoResponse(
    val driver_position: NearestCarsResponse,
    val id: Int,
    val distance: Int,
)
