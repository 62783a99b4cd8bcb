/*
 * Carries a single added-cost amount, as a Double, for an order.
 */
package ua.eldeno.client.domain.models

data class SetOrderAddedCost(
    val amount: Double
)
