/*
 * Manages the user's payment cards: fetch the add-card URL, then list, remove or select a card. It
 * also posts tips for an order with a chosen pay type and an optional gpay body.
 */
package ua.eldeno.client.domain.repository

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.models.AddCardUrl
import ua.eldeno.client.domain.models.CreditCard
import ua.eldeno.client.domain.models.enums.PayType

interface CardRepository {

    suspend fun getAddCardUrl(): Resource<AddCardUrl>

    suspend fun getUserCreditCard(): Resource<List<CreditCard>>

    suspend fun removeCreditCard(cardId: Int): Resource<Boolean>

    suspend fun setCurrentCreditCard(cardId: Int): Resource<Boolean>

    suspend fun postTips(dispatcherOrderUID: String?, tips: Int, paymentType: PayType?, gpayBody: String?): Resource<Int?>
}
