/*
 * Short order reference by numeric id and dispatcher uid, both nullable.
 */
package ua.eldeno.client.domain.models.user_short

data class OrderShort(
    val orderId: Int?,
    val dispatcherOrderUid: String?
)
