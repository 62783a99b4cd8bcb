/*
 * Holds a mutable list of OrderResponse entries that Gson parses from a reply.
 */
package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName

data class ListOrderResponse(
    @SerializedName("")
    val orders: MutableList<OrderResponse>
)
