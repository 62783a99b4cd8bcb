/*
 * Converts a user summary response into the domain UserShort, copying the fields one to one.
 */
@file:JvmName("UserShortResponseKt")

package ua.eldeno.client.data.responses.user_short

import ua.eldeno.client.domain.models.user_short.UserShort

fun UserShortResponse.toDomain(): UserShort {
    return UserShort(
        id = this.id,
        cityId = this.cityId,
        isDiscount = this.isDiscount,
        discountPercent = this.discountPercent,
        discountUid = this.discountUid,
        ordersCount = this.ordersCount ?: 0,
        orders = this.orders.map { it.toDomain() }.toList(),
    )
}
