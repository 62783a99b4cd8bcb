/*
 * Request body pairing a numeric user id with a password string.
 */
package ua.eldeno.client.data.requests.user

data class GetUserShortRequest(
    val id: Int,
    val password: String
)
