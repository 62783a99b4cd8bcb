/*
 * Short user profile; ordersCount and orders are non-null, and the rest may be null.
 */
package ua.eldeno.client.domain.models.user_short

data class UserShort(
    val id: Int?,
    val cityId: Int?,
    val isDiscount: Int?,
    val discountPercent: Int?,
    val discountUid: Int?,
    val ordersCount: Int,
    val orders: List<OrderShort>
)
