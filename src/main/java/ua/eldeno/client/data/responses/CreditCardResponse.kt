/*
 * Gson maps a card JSON object here; only bank_name may be null, and is_active and current are
 * read as Int values.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

data class CreditCardResponse(
    var id: Int,
    @SerializedName("card_pan")
    var cardPan: String,
    @SerializedName("card_type")
    var cardType: String,
    @SerializedName("bank_name")
    var bankName: String?,
    @SerializedName("is_active")
    var isActive: Int,
    var current: Int
): HeadResponse()
