/*
 * Pairs a payload type, text and numeric value with its action.
 */
package ua.eldeno.client.domain.models

data class OrderHintPayload(
    val type: OrderHintPayloadType,
    val text: String,
    val value: Double,
    val action: OrderHintPayloadAction
)
