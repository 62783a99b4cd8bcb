/*
 * Same shape as the remove request: card_id marks the card to make active.
 */
package ua.eldeno.client.data.requests.card

import com.google.gson.annotations.SerializedName

data class SetActiveCreditCardRequest(
    val id: Int,
    val password: String,
    @SerializedName("card_id")
    val cardId: Int
)
