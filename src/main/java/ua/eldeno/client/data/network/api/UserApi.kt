/*
 * Declares the backend's user-account endpoints as a Retrofit interface, and Retrofit generates
 * the implementation, so each suspend method becomes one HTTP call made from a coroutine. Only the
 * OTP phone call and the auth hash call are GETs, sending their arguments as query parameters.
 * Every other call is a POST whose request object is serialized as the body by the converter
 * configured on the Retrofit instance. Because each method returns Response, a non-2xx status
 * comes back as a Response with an error body instead of an exception, while network failures
 * still throw, so callers must check isSuccessful and a possibly null body.
 */
package ua.eldeno.client.data.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ua.eldeno.client.data.UserReferralResponse
import ua.eldeno.client.data.network.BaseResponse
import ua.eldeno.client.data.requests.user.AddPointsRequest
import ua.eldeno.client.data.requests.user.AddPromoRequest
import ua.eldeno.client.data.requests.user.AddToBlackListRequest
import ua.eldeno.client.data.requests.user.DeleteFromBlackListRequest
import ua.eldeno.client.data.requests.user.DeleteUserRequest
import ua.eldeno.client.data.requests.user.GetPasswordRequest
import ua.eldeno.client.data.requests.user.GetUserPointsRequest
import ua.eldeno.client.data.requests.user.GetUserShortRequest
import ua.eldeno.client.data.requests.user.UserAuthRequest
import ua.eldeno.client.data.requests.user.UserProfileRequest
import ua.eldeno.client.data.requests.user.UserReferralRequest
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.Message
import ua.eldeno.client.data.responses.PointsResponse
import ua.eldeno.client.data.responses.UserResponse
import ua.eldeno.client.data.responses.auth.Auth
import ua.eldeno.client.data.responses.user_short.UserShortResponse

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. Body types differ per call (Auth, UserResponse,
 * PointsResponse, or a BaseResponse wrapping Message), so moving a caller to another endpoint also
 * changes how it reads the result.
 */
interface UserApi {

    //Request an OTP phone call @GET
    @GET("/api/call/otp")
    suspend fun getCallOtp(
        @Query("phone") phone: String,
        @Query("lang") lang: String
    ): Response<BaseResponse<Message>>

    //Get auth hash @GET
    @GET("/api/login/gethash")
    suspend fun getHashAuth(
        @Query("os") os: String,
        @Query("locale") locale: String,
        @Query("app_version") appVersion: String,
    ): Response<Auth>

    //Get user client data @POST
    @POST("/api/user")
    suspend fun getUser(@Body body: UserAuthRequest): Response<UserResponse>

    //Request user password @POST
    @POST("/api/user/getpassword")
    suspend fun getUserPassword(@Body body: GetPasswordRequest): Response<EndpointStatusResponse>

    //Get user bonus points @POST
    @POST("/api/user/points")
    suspend fun getUserPoints(@Body body: GetUserPointsRequest): Response<PointsResponse>

    //Get short user client data @POST
    @POST("/api/user/short")
    suspend fun getUserShort(@Body body: GetUserShortRequest): Response<UserShortResponse>

    //Edit user profile @POST
    @POST("/api/user/edit")
    suspend fun editUserProfile(@Body body: UserProfileRequest): Response<EndpointStatusResponse>

    //Delete user @POST
    @POST("/api/user/delete")
    suspend fun deleteUser(@Body body: DeleteUserRequest): Response<EndpointStatusResponse>

    //Top up bonus points @POST
    @POST("/api/user/points/add")
    suspend fun topUpBonuses(@Body body: AddPointsRequest): Response<EndpointStatusResponse>

    //Add new promo code @POST
    @POST("/api/user/promo/add")
    suspend fun addPromoCode(@Body body: AddPromoRequest): Response<EndpointStatusResponse>

    //Add referral code @POST
    @POST("/api/user/referral")
    suspend fun postUserReferral(@Body body: UserReferralRequest): Response<UserReferralResponse>

    //Add driver to blacklist @POST
    @POST("/api/user/driverblacklist/add")
    suspend fun addDriverInBlackList(@Body body: AddToBlackListRequest): Response<EndpointStatusResponse>

    //Delete driver from blacklist @POST
    @POST("/api/user/driverblacklist/delete")
    suspend fun deleteDriverFromBlackList(@Body body: DeleteFromBlackListRequest): Response<EndpointStatusResponse>

}
