/*
 * Names the order to delete by its string id, along with the user id and password.
 */
package ua.eldeno.client.data.requests.order

import com.google.gson.annotations.SerializedName

data class OrderDeleteRequest (
    val id: Int,
    val password: String,
    @SerializedName("d_order_uid")
    val orderId: String
)
