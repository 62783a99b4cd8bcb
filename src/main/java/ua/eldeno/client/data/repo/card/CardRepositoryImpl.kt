/*
 * Adapts the card data source to the domain CardRepository. Each operation reads the stored user
 * id and password from preferences, passes them with its own arguments to the data source, and
 * maps the Resource it gets back. Empty, Failure and Loading results are returned unchanged. Only
 * Success is converted, either into a domain model or by checking its responseId against
 * OK_REQUEST. Nothing is cached, so every call reads preferences again.
 */
package ua.eldeno.client.data.repo.card

import ua.eldeno.client.data.datasource.card.CardDataSource
import ua.eldeno.client.data.mappers.toDomainAddCardUrl
import ua.eldeno.client.data.mappers.toDomainCard
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.preferences.UserPreferences
import ua.eldeno.client.data.responses.AddCardUrlResponse
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.orders.ListCreditCardResponse
import ua.eldeno.client.domain.models.AddCardUrl
import ua.eldeno.client.domain.models.CreditCard
import ua.eldeno.client.domain.models.enums.PayType
import ua.eldeno.client.domain.repository.CardRepository

class CardRepositoryImpl(
    private val cardDataSource: CardDataSource,
    private val userSharedPreferences: UserPreferences,
): CardRepository {
    override suspend fun getAddCardUrl(): Resource<AddCardUrl> {

        val id = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        // A missing password becomes an empty string, so the request is still sent rather than
        // failing locally.
        val password = userSharedPreferences.getString("user_password").orEmpty()

        // The cast assumes Success always carries an AddCardUrlResponse. Any other type would
        // throw ClassCastException here.
        return when (val response = cardDataSource.getAddCardUrl(id, password)) {
            is Resource.Empty -> response
            is Resource.Failure -> response
            is Resource.Loading -> response
            is Resource.Success -> Resource.Success(
                value = (response.value as AddCardUrlResponse).toDomainAddCardUrl()
            )
        }
    }

    override suspend fun getUserCreditCard(): Resource<List<CreditCard>> {
        val id = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val password = userSharedPreferences.getString("user_password").orEmpty()

        // On Success, only the cards list of the response is mapped to domain cards; other
        // response fields are dropped.
        return when (val response = cardDataSource.getUserCreditCard(id, password)) {
            is Resource.Empty -> response
            is Resource.Failure -> response
            is Resource.Loading -> response
            is Resource.Success -> Resource.Success(
                value = (response.value as ListCreditCardResponse).cards.toDomainCard()
            )
        }
    }

    override suspend fun removeCreditCard(cardId: Int): Resource<Boolean> {
        val id = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val password = userSharedPreferences.getString("user_password").orEmpty()

        // A Success whose responseId is not OK_REQUEST becomes Success(false), not Failure. For
        // example, responseId -2 yields Success(false).
        return when (val response = cardDataSource.removeCreditCard(id, password, cardId)) {
            is Resource.Empty -> response
            is Resource.Failure -> response
            is Resource.Loading -> response
            is Resource.Success -> Resource.Success(
                value = (response.value as EndpointStatusResponse).responseId == OK_REQUEST
            )
        }
    }

    override suspend fun setCurrentCreditCard(cardId: Int): Resource<Boolean> {
        val id = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val password = userSharedPreferences.getString("user_password").orEmpty()

        return when (val response = cardDataSource.setCurrentCreditCard(id, password, cardId)) {
            is Resource.Empty -> response
            is Resource.Failure -> response
            is Resource.Loading -> response
            is Resource.Success -> {
                // Unlike removeCreditCard, a non-OK responseId here becomes a Failure with
                // isNetworkError false, carrying the code and message. For example, responseId
                // -114 yields Failure(errorCode = -114).
                if (response.value.responseId == OK_REQUEST)
                    Resource.Success(value = true)
                else
                    Resource.Failure(
                        isNetworkError = false,
                        errorCode = response.value.responseId,
                        errorBody = response.value.responseMessage
                    )
            }
        }
    }



    override suspend fun postTips(
        dispatcherOrderUID: String?,
        tips: Int,
        paymentType: PayType?,
        gpayBody: String?
    ): Resource<Int?> {
        val id = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val password = userSharedPreferences.getString("user_password").orEmpty()
        // dispatcherOrderUID and paymentType must be non-null. A null in either throws
        // NullPointerException before the data source is called. gpayBody is passed through as
        // given, including null.
        return when (val response = cardDataSource.postTips(id, password, dispatcherOrderUID!!, tips, paymentType!!, gpayBody)) {
            is Resource.Empty -> response
            is Resource.Failure -> response
            is Resource.Loading -> response
            is Resource.Success -> Resource.Success(
               value = response.value.responseId
            )

        }
    }


    /**
     * These are codes compared against responseId. In this class only OK_REQUEST is referenced.
     */
    companion object {
        const val ERROR_UNAUTHORIZED = -2
        const val ERROR_BAD_REQUEST = -100
        const val OK_REQUEST = 3
        const val ERROR_SUM = -115
        const val ERROR_TIPS = -114
        const val PAID_FOR_TIP_EARLIER = -120
    }
}
