/*
 * Holds a created order's UID, optional cost text and currency.
 */
package ua.eldeno.client.domain.models

data class CreateOrderSuccess(val dispatchingOrderUID: String, val orderCost: String?, val currency: String) {
    val doubleOrderCost: Double
        get() = if (orderCost == null || orderCost.isEmpty()) {
            0.0
        } else {
            orderCost.toDouble()
        }
}
