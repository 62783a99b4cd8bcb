/*
 * Gson-mapped order reference holding an optional numeric order id and string uid.
 */
package ua.eldeno.client.data.responses.user_short

import com.google.gson.annotations.SerializedName

data class OrderShortResponse(
    @SerializedName("order_id")
    var orderId: Int? = null,

    @SerializedName("d_order_uid")
    var dispatcherOrderUid: String? = null
)
