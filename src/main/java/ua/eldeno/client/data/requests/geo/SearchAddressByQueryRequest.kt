/*
 * Immutable payload pairing a free-text input with a city number, a language and a location
 * string.
 */
package ua.eldeno.client.data.requests.geo

data class SearchAddressByQueryRequest(
    val input: String,
    val city: Int,
    val language: String,
    val location: String
)
