/*
 * Holds an order cost quote from JSON, with the fields that the HeadResponse base class declares.
 */
package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName

import ua.eldeno.client.data.responses.HeadResponse

/**
 * orderCost is read as a String, while addCost and recommendedAddCost are read as Doubles.
 */
data class OrderCostResponse(
    @SerializedName("order_cost") var orderCost: String,
    @SerializedName("add_cost") var addCost: Double,
    @SerializedName("recommended_add_cost") var recommendedAddCost: Double,
    var currency: String
) : HeadResponse()
