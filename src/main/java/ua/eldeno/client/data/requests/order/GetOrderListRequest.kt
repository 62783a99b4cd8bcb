/*
 * Carries a user id, password and optional order id; SerializedName sets the JSON keys "id" and
 * "d_order_uid".
 */
package ua.eldeno.client.data.requests.order

import com.google.gson.annotations.SerializedName

data class GetOrderListRequest (
    @SerializedName("id")
    val userId: Int,
    val password: String,
    @SerializedName("d_order_uid")
    val orderId: String? = null
)
