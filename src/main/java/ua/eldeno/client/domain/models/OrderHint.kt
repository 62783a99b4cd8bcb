/*
 * Describes one order hint with its ids, timeout, type, texts and payload list.
 */
package ua.eldeno.client.domain.models

data class OrderHint(
    val id: Int,
    val imageId: Int,
    val timeout: Int,
    val type: OrderHintType,
    val title: String,
    val text: String,
    val payload: List<OrderHintPayload>
)
