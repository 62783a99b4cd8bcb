/*
 * Holds one Double amount, serialized under the property name "amount".
 */
package ua.eldeno.client.data.requests.order

data class SetOrderAddedCostRequest (
    val amount: Double,
)
