/*
 * Sends a promo string together with the user id and password.
 */
package ua.eldeno.client.data.requests.user

data class AddPromoRequest (
    val id: Int,
    val password: String,
    val promo: String
)
