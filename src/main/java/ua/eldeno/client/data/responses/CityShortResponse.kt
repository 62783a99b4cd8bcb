/*
 * Mutable city entry made of an id and a name, both non-null.
 */
package ua.eldeno.client.data.responses

data class CityShortResponse(
    var id: Int,
    var name: String
)
