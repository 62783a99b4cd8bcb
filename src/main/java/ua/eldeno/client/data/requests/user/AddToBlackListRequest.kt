/*
 * Pairs user credentials with integer order and driver ids, which are serialized under snake_case
 * keys.
 */
package ua.eldeno.client.data.requests.user

import com.google.gson.annotations.SerializedName

data class AddToBlackListRequest (
    val id: Int,
    val password: String,
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("driver_id")
    val driverId: Int
)
