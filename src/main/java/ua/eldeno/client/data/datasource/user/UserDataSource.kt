/*
 * Gives the contract for user accounts: login and one-time codes, profile and avatar, promo and
 * referral codes, the driver blacklist, loyalty points and account deletion. Once logged in, calls
 * identify the user by an Int id and password. Each result comes wrapped in Resource.
 */
package ua.eldeno.client.data.datasource.user

import ua.eldeno.client.data.UserReferralResponse
import ua.eldeno.client.data.network.BaseResponse
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.Message
import ua.eldeno.client.data.responses.PointsResponse
import ua.eldeno.client.data.responses.UserResponse
import ua.eldeno.client.data.responses.auth.Auth
import ua.eldeno.client.data.responses.user_short.UserShortResponse

interface UserDataSource {

    /**
     * Logs in with phone and password. It also sends the app version and the FCM token.
     */
    suspend fun userAuthorization(phone: String, password: String, appVersion: String, fcmToken: String): Resource<UserResponse>

    suspend fun getUserShort(id: Int, password: String): Resource<UserShortResponse>

    /**
     * Requests a password for the phone, also sending the locale, the FCM token and a promo code.
     * getCallOtp asks for a code by call instead.
     */
    suspend fun getUserPassword(phone: String, locale: String, fcmToken: String, promo: String): Resource<EndpointStatusResponse>

    suspend fun getCallOtp(phone: String, locale: String): Resource<BaseResponse<Message>>

    suspend fun getLoginHashLink(deviceName: String, language: String, appVersion: String): Resource<Auth>

    /**
     * getUserAvatar and uploadAvatar both return a nullable String inside Resource.
     */
    suspend fun getUserAvatar(id: Int): Resource<String?>

    suspend fun uploadAvatar(id: Int, filePath: String): Resource<String?>

    /**
     * Sends the whole profile in one call. Language, city, advert and pay type are numeric codes,
     * while email and birthday may be null.
     */
    suspend fun changeUserProfile(
        id: Int,
        password: String,
        name: String,
        lang: Int,
        city: Int,
        advert: Int,
        fcmToken: String,
        payType: Int,
        email: String?,
        birthday: String?
    ): Resource<EndpointStatusResponse>

    suspend fun addPromoCode(id: Int, password: String, promo: String): Resource<EndpointStatusResponse>

    suspend fun postUserReferral(id: Int, password: String): Resource<UserReferralResponse>

    /**
     * Blacklisting and un-blacklisting take the same arguments: the driver id plus the Int order
     * id it relates to.
     */
    suspend fun addToBlackList(id: Int, password: String, driverId: Int, orderId: Int): Resource<EndpointStatusResponse>

    suspend fun deleteFromBlackList(id: Int, password: String, driverId: Int, orderId: Int): Resource<EndpointStatusResponse>

    suspend fun getUserPoints(id: Int, password: String): Resource<PointsResponse>

    /**
     * Buys points with a numeric payType. gpayBody is nullable, so only some pay types need to
     * send it.
     */
    suspend fun addPoints(id: Int, password: String, points: Int, payType: Int, gpayBody: String?): Resource<EndpointStatusResponse>

    /**
     * Deletes the account for the given id and password.
     */
    suspend fun deleteUser(id: Int, password: String): Resource<EndpointStatusResponse>
}
