/*
 * Maps discount answers into Discount models field by field. It also offers a parser that turns a
 * comma-separated payment_types string into distinct PayType values.
 */
package ua.eldeno.client.data.mappers

import ua.eldeno.client.data.responses.DiscountResponse
import ua.eldeno.client.domain.models.Discount
import ua.eldeno.client.domain.models.enums.PayType

/**
 * For "0, 1,1,x" parsePayTypes keeps 0, 1 and 1, then maps each through getPayTypeForId. distinct
 * runs after that mapping, so the repeated id, and any ids resolving to the same PayType, collapse
 * to one entry.
 */
object DiscountMapper {

    /**
     * payment_types is a comma separated list of pay type ids, e.g. "0,1"; parts that are no
     * number are skipped.
     */
    fun parsePayTypes(paymentTypes: String): List<PayType> =
        paymentTypes.split(',').mapNotNull { it.trim().toIntOrNull() }.map { PayType.getPayTypeForId(it) }.distinct()
}

fun List<DiscountResponse>.toDomainDiscount(): List<Discount> = map {
    Discount(
        it.id,
        it.title,
        it.description,
        it.iconImageUrl,
        it.name,
        it.imageUrl,
        it.body,
        it.validUntil,
        it.isActive,
        it.maxDiscount,
        it.discountPercent,
        it.orderCount,
        it.orderLeftCount,
        it.coverage,
        it.paymentTypes
    )
}
