/*
 * Holds the order cancellation result code that Gson reads from order_client_cancel_result.
 */
package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName

data class CancelOrderResponse(
    @SerializedName("order_client_cancel_result") val result: Int
)
