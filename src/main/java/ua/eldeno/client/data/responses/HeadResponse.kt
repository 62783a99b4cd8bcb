/*
 * Shared header fields for the address responses, which Gson reads from capitalised JSON keys such
 * as Id and Message.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

abstract class HeadResponse {

    @SerializedName("Id")
    var responseId: Int? = null

    @SerializedName("Message")
    var responseMessage: String? = null

    /**
     * Has no SerializedName, so Gson reads it from a lowercase status key.
     */
    var status: Status? = null

    @SerializedName("Is_filled")
    var isFilled = 0

    @SerializedName("Is_new")
    var isNew = 0

    @SerializedName("Referral")
    var isByReferral = 0

    enum class Status {
        SUCCESS,
        AUTH_ERROR,
        NETWORK_ERROR
    }
}
