/*
 * Minimal city record of id and name; both fields are mutable.
 */
package ua.eldeno.client.domain.models

data class CityShort(
    var id: Int,
    var name: String
)
