/*
 * Gson payload made of only an id and password, serialized under their field names.
 */
package ua.eldeno.client.data.requests.archive

data class GetAddressLastTripsRequest(
    val id: Int,
    val password: String,
)
