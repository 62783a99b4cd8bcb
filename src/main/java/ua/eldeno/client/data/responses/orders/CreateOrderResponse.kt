/*
 * Gson-bound reply to creating an order, carrying the order UID, car search timeout and delay, and
 * cost, in addition to the fields inherited from HeadResponse.
 */
package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName

import ua.eldeno.client.data.responses.HeadResponse

data class CreateOrderResponse(
    @SerializedName("dispatching_order_uid")
    var dispatchingOrderUID: String,
    @SerializedName("find_car_timeout")
    var findCarTimeout: Int,
    @SerializedName("find_car_delay")
    var findCarDelay: Int,
    @SerializedName("order_cost")
    var orderCost: String,
    var currency: String
) : HeadResponse()
