/*
 * Holds one street-search house result, with latitude and longitude kept as strings.
 */
package ua.eldeno.client.domain.models

data class SearchStreetHouses(
    var id: String,
    var houseId: String,
    var streetId: String,
    var name: String,
    var streetUID: String,
    var lat: String,
    var lng: String
)
