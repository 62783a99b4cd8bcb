package ua.eldeno.client.data.responses

import ua.eldeno.client.domain.models.SetOrderAddedCost

data class SetOrderAddedCostResponse(
    val amount: Double
) {
    /**
     * Copies only amount into the domain model; no other fields exist.
     */
    fun toDomain(): SetOrderAddedCost = SetOrderAddedCost(amount)
}
