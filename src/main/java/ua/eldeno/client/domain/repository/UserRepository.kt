/*
 * Declares the account calls: login by phone and password, status and call OTP checks, profile and
 * avatar, promo codes, referrals, driver blacklist, points and account removal. All but savePromo
 * and getPromo return a Resource; those two take or give a plain nullable String.
 */
package ua.eldeno.client.domain.repository

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.auth.Auth
import ua.eldeno.client.domain.models.CallStatus
import ua.eldeno.client.domain.models.User
import ua.eldeno.client.domain.models.UserReferral
import ua.eldeno.client.domain.models.UserStatus
import ua.eldeno.client.domain.models.user_short.UserShort

interface UserRepository {

    suspend fun userAuthorization(userPhone: String, userPassword: String): Resource<User?>

    suspend fun getUserShort(): Resource<UserShort?>

    suspend fun getUserStatus(userPhone: String, locale: String): Resource<UserStatus>

    suspend fun getCallOtp(userPhone: String, locale: String): Resource<CallStatus>

    suspend fun getHashAuth(locale: String): Resource<Auth>

    suspend fun getUserAvatar(): Resource<String?>

    suspend fun uploadUserAvatar(filePath: String): Resource<String?>

    suspend fun getCurrentUser(): Resource<User?>

    /**
     * Only name, lang and city are required, and the four nullable values may be left null. lang
     * and city are Ints here, while UserData holds them as Strings.
     */
    suspend fun updateUserProfile(
        name: String,
        lang: Int,
        city: Int,
        advert: Int?,
        payType: Int?,
        email: String?,
        birthday: String?
    ): Resource<Boolean>

    suspend fun addPromoCode(promoCode: String): Resource<Boolean>

    suspend fun getUserReferrals(): Resource<UserReferral?>

    suspend fun addToBlackList(driverId: Int, orderId: Int): Resource<Boolean>

    suspend fun deleteFromBlackList(driverId: Int, orderId: Int): Resource<Boolean>

    suspend fun getPoints(): Resource<Float>

    /**
     * gpayBody is nullable, as in PostTipsUseCase.postTips.
     */
    suspend fun addPoints(points: Int, payType: Int, gpayBody: String?): Resource<Boolean>

    suspend fun deleteUser(): Resource<Boolean>

    suspend fun savePromo(promo: String?)

    suspend fun getPromo(): String?
}
