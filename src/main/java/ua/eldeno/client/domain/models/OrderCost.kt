/*
 * Groups order cost amounts and a currency, and every amount defaults to 0.0.
 */
package ua.eldeno.client.domain.models

data class OrderCost(val orderCost: Double = 0.0, val addCost: Double = 0.0,
                        val recommendedAddCost: Double = 0.0, val currency: String? = null)
