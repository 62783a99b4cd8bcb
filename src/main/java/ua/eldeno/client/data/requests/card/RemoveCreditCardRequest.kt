/*
 * Selects the card to remove by card_id, alongside the id and password fields.
 */
package ua.eldeno.client.data.requests.card

import com.google.gson.annotations.SerializedName

data class RemoveCreditCardRequest(
    val id: Int,
    val password: String,
    @SerializedName("card_id")
    val cardId: Int
)
