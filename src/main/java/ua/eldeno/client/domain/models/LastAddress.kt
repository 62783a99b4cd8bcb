/*
 * Mutable record of a street, house, numeric address type and coordinates.
 */
package ua.eldeno.client.domain.models

data class LastAddress(
    var street: String,
    var house: String,
    var typeAddress: Int,
    var lat: Double,
    var lng: Double
)
