/*
 * Card operations are forwarded to CardApi, and each call is wrapped in safeApiCall so the caller
 * gets a Resource. Every request carries the user's id and password in its body, plus any card id,
 * order UID or tip data. The class keeps no state beyond the injected CardApi, so its methods need
 * no particular call order. postTips also turns an optional Google Pay JSON string into a GpayBody
 * and takes an authorization header from the chosen PayType.
 */
package ua.eldeno.client.data.datasource.card

import com.google.gson.Gson
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.network.SafeApiCall
import ua.eldeno.client.data.network.api.CardApi
import ua.eldeno.client.data.requests.card.GetAddCardUrlRequest
import ua.eldeno.client.data.requests.card.GetUserCreditCardRequest
import ua.eldeno.client.data.requests.card.PostTipsRequest
import ua.eldeno.client.data.requests.card.RemoveCreditCardRequest
import ua.eldeno.client.data.requests.card.SetActiveCreditCardRequest
import ua.eldeno.client.data.responses.AddCardUrlResponse
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.orders.ListCreditCardResponse
import ua.eldeno.client.domain.models.enums.PayType
import ua.eldeno.client.domain.models.gpay_body.GpayBody

/**
 * The only field is the CardApi passed in, so one instance can serve many calls at the same time.
 */
class CardDataSourceImpl(private val cardService : CardApi) : CardDataSource, SafeApiCall {

    override suspend fun getAddCardUrl(
        userId: Int,
        userPassword: String
    ): Resource<AddCardUrlResponse> = safeApiCall {
        cardService.getAddCardUrl(
            GetAddCardUrlRequest(
                id = userId,
                password = userPassword,
            )
        )
    }

    /**
     * The result is the card list as returned by CardApi, with no filtering or mapping here.
     */
    override suspend fun getUserCreditCard(
        userId: Int,
        userPassword: String
    ): Resource<ListCreditCardResponse> = safeApiCall {
        cardService.getUserCreditCard(
            GetUserCreditCardRequest(
                id = userId,
                password = userPassword,
            )
        )
    }

    override suspend fun removeCreditCard(
        userId: Int,
        userPassword: String,
        cardId: Int
    ): Resource<EndpointStatusResponse> = safeApiCall {
        // The card id is sent as "card_id", as in SetActiveCreditCardRequest.
        cardService.removeCreditCard(
            RemoveCreditCardRequest(
                id = userId,
                password = userPassword,
                cardId = cardId
            )
        )
    }

    /**
     * The request shape matches removeCreditCard; only the endpoint differs.
     */
    override suspend fun setCurrentCreditCard(
        userId: Int,
        userPassword: String,
        cardId: Int
    ): Resource<EndpointStatusResponse> = safeApiCall {
        cardService.setCurrentCreditCard(
            SetActiveCreditCardRequest(
                id = userId,
                password = userPassword,
                cardId = cardId
            )
        )
    }

    /**
     * paymentType is used twice, as the body's value and as the request header.
     */
    override suspend fun postTips(
        userId: Int,
        userPassword: String,
        dispatcherOrderUID: String,
        tips: Int,
        paymentType: PayType,
        gpayBody: String?
    ): Resource<EndpointStatusResponse> = safeApiCall {
        cardService.postTips(
            request = PostTipsRequest(
                id = userId,
                password = userPassword,
                dispatcherOrderUID = dispatcherOrderUID,
                tips = tips,
                paymentType = paymentType.value,
                // An unparsable Google Pay body is sent as null
                gpayBody = try {
                    // Gson returns null for a null string, so leaving out gpayBody sends no body.
                    Gson().fromJson(gpayBody, GpayBody::class.java)
                } catch (e: Throwable) {
                    // Throwable is caught, so a malformed body cannot stop the tip from being
                    // posted.
                    null
                }
            ),
            header = paymentType.authorization
        )
    }
}
