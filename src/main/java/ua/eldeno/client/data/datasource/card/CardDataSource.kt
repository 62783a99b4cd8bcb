/*
 * Gives the contract for managing saved payment cards and paying tips. A card is added through a
 * URL that the server returns. Cards are listed, removed or made current by their cardId. Each
 * call needs the user id and password.
 */
package ua.eldeno.client.data.datasource.card

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.AddCardUrlResponse
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.orders.ListCreditCardResponse
import ua.eldeno.client.domain.models.enums.PayType

interface CardDataSource {

    suspend fun getAddCardUrl(userId: Int, userPassword: String): Resource<AddCardUrlResponse>

    suspend fun getUserCreditCard(userId: Int, userPassword: String): Resource<ListCreditCardResponse>

    suspend fun removeCreditCard(userId: Int, userPassword: String, cardId: Int): Resource<EndpointStatusResponse>

    suspend fun setCurrentCreditCard(userId: Int, userPassword: String, cardId: Int): Resource<EndpointStatusResponse>

    /**
     * gpayBody is nullable, so only some paymentType values need to send it.
     */
    suspend fun postTips(
        userId: Int,
        userPassword: String,
        dispatcherOrderUID: String,
        tips: Int,
        paymentType: PayType,
        gpayBody: String?
    ): Resource<EndpointStatusResponse>
}
