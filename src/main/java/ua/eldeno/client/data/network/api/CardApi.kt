package ua.eldeno.client.data.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ua.eldeno.client.data.requests.card.GetAddCardUrlRequest
import ua.eldeno.client.data.requests.card.GetUserCreditCardRequest
import ua.eldeno.client.data.requests.card.PostTipsRequest
import ua.eldeno.client.data.requests.card.RemoveCreditCardRequest
import ua.eldeno.client.data.requests.card.SetActiveCreditCardRequest
import ua.eldeno.client.data.responses.AddCardUrlResponse
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.orders.ListCreditCardResponse

/**
 * Only postTips takes an Authorization header in addition to its body. Removing a card and setting
 * the current one return just an EndpointStatusResponse.
 */
interface CardApi {

    //Get the page url for adding a card @POST
    @POST("/api/card/add")
    suspend fun getAddCardUrl(@Body body: GetAddCardUrlRequest): Response<AddCardUrlResponse>

    //Get user cards @POST
    @POST("/api/card/list")
    suspend fun getUserCreditCard(@Body body: GetUserCreditCardRequest): Response<ListCreditCardResponse>

    //Remove a card @POST
    @POST("/api/card/delete")
    suspend fun removeCreditCard(@Body body: RemoveCreditCardRequest): Response<EndpointStatusResponse>

    //Make a card current @POST
    @POST("/api/card/current")
    suspend fun setCurrentCreditCard(@Body body: SetActiveCreditCardRequest): Response<EndpointStatusResponse>

    //Pay tips to the driver @POST
    @POST("/api/card/tips")
    suspend fun postTips(
        @Body request: PostTipsRequest,
        @Header("Authorization") header: String
    ): Response<EndpointStatusResponse>
}
