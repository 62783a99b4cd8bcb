package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName

import ua.eldeno.client.domain.models.OrderHint
import ua.eldeno.client.domain.models.OrderHintType

data class OrderHintResponse(
    val id: Int,
    @SerializedName("image_id") val imageId: Int,
    val timeout: Int,
    val type: String,
    val title: String,
    val text: String,
    val payload: List<OrderHintPayloadResponse> = emptyList()
) {
    /**
     * Payload entries keep their order, one domain item per entry, so an empty list yields an
     * empty domain payload.
     */
    fun toDomain(): OrderHint {
        return OrderHint(
            id = id,
            imageId = imageId,
            timeout = timeout,
            type = OrderHintType.getByValue(type),
            title = title,
            text = text,
            payload = payload.map(OrderHintPayloadResponse::toDomain)
        )
    }
}
