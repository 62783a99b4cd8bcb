/*
 * Request body for posting a tip on an order. SerializedName maps the camelCase properties to
 * snake_case JSON keys such as dispatching_order_uid and payment_type.
 */
package ua.eldeno.client.data.requests.card

import com.google.gson.annotations.SerializedName
import ua.eldeno.client.domain.models.gpay_body.GpayBody

/**
 * gpayBody is nullable, and Gson leaves null fields out of the JSON unless serializeNulls is
 * enabled.
 */
data class PostTipsRequest(
    val id: Int,
    val password: String,
    @SerializedName("dispatching_order_uid")
    val dispatcherOrderUID: String,
    val tips: Int,
    @SerializedName("payment_type")
    val paymentType: Int,
    @SerializedName("gpay_body")
    val gpayBody: GpayBody?
)
