/*
 * Has the same fields and JSON keys as AddToBlackListRequest, so the two types differ only by
 * name.
 */
package ua.eldeno.client.data.requests.user

import com.google.gson.annotations.SerializedName

data class DeleteFromBlackListRequest (
    val id: Int,
    val password: String,
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("driver_id")
    val driverId: Int
)
