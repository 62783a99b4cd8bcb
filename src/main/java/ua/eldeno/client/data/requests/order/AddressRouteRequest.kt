/*
 * One route point: a name plus double-precision latitude and longitude.
 */
package ua.eldeno.client.data.requests.order

data class AddressRouteRequest(
    val name: String,
    val lat: Double,
    val lng: Double
)
