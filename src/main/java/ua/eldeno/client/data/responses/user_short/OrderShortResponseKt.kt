/*
 * Builds OrderShort from a response's orderId and dispatcherOrderUid, in that order.
 */
package ua.eldeno.client.data.responses.user_short

import ua.eldeno.client.domain.models.user_short.OrderShort

fun OrderShortResponse.toDomain(): OrderShort = OrderShort(orderId, dispatcherOrderUid)
