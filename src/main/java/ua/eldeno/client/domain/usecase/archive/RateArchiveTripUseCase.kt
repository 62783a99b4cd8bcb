/*
 * Forwards a trip rating to ArchiveRepository in one suspend call.
 */
package ua.eldeno.client.domain.usecase.archive

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.repository.ArchiveRepository

/**
 * Rates a finished trip by its dispatcher order uid.
 */
class RateArchiveTripUseCase(private val archiveRepository: ArchiveRepository) {

    /**
     * Keeps lint quiet about the snake_case name order_uid; the repository's first argument is
     * always null from here.
     */
    @Suppress("LocalVariableName", "FunctionParameterNaming")
    suspend fun rateArchiveTrip(order_uid: String, rate: Int, comment: String): Resource<Boolean> =
        archiveRepository.rateArchiveTrip(null, order_uid, rate, comment)
}
