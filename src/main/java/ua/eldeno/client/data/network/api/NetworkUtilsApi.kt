/*
 * Retrofit declarations for a Firebase custom token and for the user's ride and ad notifications.
 * The token comes back as plain text in Response<String>, not inside a JSON wrapper. Both
 * notification calls post the same GetAllNotificationRequest and differ only in path and answer
 * type.
 */
package ua.eldeno.client.data.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ua.eldeno.client.data.requests.networkUtils.GetAllNotificationRequest
import ua.eldeno.client.data.requests.networkUtils.GetFirebaseTokenRequest
import ua.eldeno.client.data.responses.ListAdNotificationResponse
import ua.eldeno.client.data.responses.ListRideNotificationResponse

interface NetworkUtilsApi {

    //Get a Firebase custom token (plain text) @POST
    @POST("/api/user/firebase/token")
    suspend fun getFirebaseToken(@Body body: GetFirebaseTokenRequest): Response<String>

    //Get ride notifications @POST
    @POST("/api/user/notifications")
    suspend fun getAllNotification(@Body body: GetAllNotificationRequest): Response<ListRideNotificationResponse>

    //Get ad notifications @POST
    @POST("/api/user/notifications/ads")
    suspend fun getAdsNotifications(@Body body: GetAllNotificationRequest): Response<ListAdNotificationResponse>
}
