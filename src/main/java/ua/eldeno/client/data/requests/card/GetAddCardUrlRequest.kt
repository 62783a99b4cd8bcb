/*
 * Request body pairing a numeric id with a password for the add-card URL call.
 */
package ua.eldeno.client.data.requests.card

data class GetAddCardUrlRequest(
    val id: Int,
    val password: String
)
