/*
 * Wraps a list of AddressRouteRequest points; the list keeps the order in which the points were
 * added.
 */
package ua.eldeno.client.data.requests.order

data class AddressRequest (
    val route: List<AddressRouteRequest>
)
