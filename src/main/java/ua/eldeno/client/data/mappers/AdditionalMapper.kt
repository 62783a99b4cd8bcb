/*
 * Maps each additional-service response to an AdditionalService, copying fields in order and
 * keeping output order.
 */
package ua.eldeno.client.data.mappers

import ua.eldeno.client.data.responses.AdditionalServiceResponse
import ua.eldeno.client.domain.models.AdditionalService

/**
 * Named apart for the JVM, where it would clash with List<CarsClassTimeResponse>.toDomain().
 */
@JvmName("toDomainAdditionalServices")
fun List<AdditionalServiceResponse>.toDomain(): List<AdditionalService> = map {
    // isNew becomes true only for exactly 1; 0, 2 or any other value give false.
    AdditionalService(
        it.id,
        it.action,
        it.name,
        it.iconImageUrl,
        it.fullName,
        it.imageUrl,
        it.title,
        it.body,
        it.phone,
        it.url,
        it.isNew == 1
    )
}
