/*
 * Holds the same two fields as GetAllNotificationRequest: an integer id and a password.
 */
package ua.eldeno.client.data.requests.networkUtils

data class GetFirebaseTokenRequest(
    val id: Int,
    val password: String
)
