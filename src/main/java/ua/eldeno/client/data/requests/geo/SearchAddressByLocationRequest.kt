/*
 * Immutable payload holding a float latitude/longitude pair, a city number and a language string.
 */
package ua.eldeno.client.data.requests.geo

data class SearchAddressByLocationRequest(
    val lat: Float,
    val lng: Float,
    val city: Int,
    val language: String
)
