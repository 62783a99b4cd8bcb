/*
 * Request body with the same id and password pair, used to fetch the user's credit card.
 */
package ua.eldeno.client.data.requests.card

data class GetUserCreditCardRequest(
    val id: Int,
    val password: String
)
