/*
 * Gson-bound reply that groups car class lists under tab keys, with an optional route map and a
 * tab order list.
 */
package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName

data class ClassCarTabsResponse(
    val tabs: Map<String, List<CarsClassResponse>>,
    val map: MapResponse?,
    @SerializedName("tab_orders")
    val tabsOrders: List<String>
)
