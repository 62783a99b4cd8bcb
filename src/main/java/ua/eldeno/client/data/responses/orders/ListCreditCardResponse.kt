/*
 * Holds a mutable list of CreditCardResponse entries that Gson parses from a reply.
 */
package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName

import ua.eldeno.client.data.responses.CreditCardResponse

data class ListCreditCardResponse(
    @SerializedName("")
    val cards: MutableList<CreditCardResponse>
)
