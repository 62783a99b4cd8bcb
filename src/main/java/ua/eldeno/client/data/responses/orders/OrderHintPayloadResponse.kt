/*
 * Parses one hint payload item and converts it to the domain OrderHintPayload.
 */
package ua.eldeno.client.data.responses.orders

import ua.eldeno.client.domain.models.OrderHintPayload
import ua.eldeno.client.domain.models.OrderHintPayloadAction
import ua.eldeno.client.domain.models.OrderHintPayloadType

data class OrderHintPayloadResponse(
    val type: String,
    val text: String,
    val value: Double,
    val action: String,
) {
    /**
     * text and value pass through unchanged, while the raw type and action strings go through each
     * enum's getByValue lookup.
     */
    fun toDomain(): OrderHintPayload {
        return OrderHintPayload(
            type = OrderHintPayloadType.getByValue(type),
            text = text,
            value = value,
            action = OrderHintPayloadAction.getByValue(action)
        )
    }
}
