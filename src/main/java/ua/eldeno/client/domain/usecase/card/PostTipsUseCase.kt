/*
 * Forwards a tip payment to CardRepository in one suspend call.
 */
package ua.eldeno.client.domain.usecase.card

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.models.enums.PayType
import ua.eldeno.client.domain.repository.CardRepository

/**
 * Pays a tip for a trip; the result is the server's status id.
 */
class PostTipsUseCase(private val cardRepository: CardRepository) {

    /**
     * Every argument passes through unchanged, a null gpayBody included, and the status id inside
     * the Resource may be null.
     */
    suspend fun postTips(dispatcherOrderUID: String, value: Int, payType: PayType, gpayBody: String?): Resource<Int?> =
        cardRepository.postTips(dispatcherOrderUID, value, payType, gpayBody)
}
