/*
 * Immutable payload carrying an integer id together with a password string.
 */
package ua.eldeno.client.data.requests.networkUtils

data class GetAllNotificationRequest(
    val id: Int,
    val password: String
)
