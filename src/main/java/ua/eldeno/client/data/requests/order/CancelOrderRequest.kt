/*
 * Carries an optional cancel reason that is null by default, named "user_cancel_reason" for Gson.
 */
package ua.eldeno.client.data.requests.order

import com.google.gson.annotations.SerializedName

data class CancelOrderRequest(
    @SerializedName("user_cancel_reason")
    val userCancelReason: String? = null
)
