/*
 * Mutable user profile filled from one of two sources: updateUserData copies a server
 * UserResponse, and updateUserDataFromPreference reads the values saved in UserPreferences. Both
 * map integer codes to LanguageEnum and PayType the same way, falling back to ENGLISH and CASH for
 * unknown codes. currentSupportMS is read from preferences in both paths, even when everything
 * else comes from the server. lang is lateinit, so one of the update methods must run before it is
 * read. Neither update method assigns city, so bonusPointsWithCurrency depends on it being set
 * elsewhere.
 */
package ua.eldeno.client.domain.models

import com.google.gson.annotations.SerializedName
import ua.eldeno.client.data.preferences.UserPreferences
import ua.eldeno.client.data.responses.UserResponse
import ua.eldeno.client.domain.models.enums.LanguageEnum
import ua.eldeno.client.domain.models.enums.PayType
import ua.eldeno.client.utils.CommonUtils

class User {
    var id = 0
    var hasAvatar = false
    var advert = false
    var email: String? = null
    var points = 0f
    var promoBonuses = 0
    var promo: String? = null
    var gcmToken: String? = null
    var name: String? = null
    var password: String? = null
    var city: City? = null
    var birthday: String? = null
    /**
     * Only code inside this class can change this value, because the setter is private; both
     * update methods do.
     */
    var feedbackMsgid = 0
        private set
    var phone: Long = 0
    var cardCount = 0
    var payType: PayType = PayType.CASH
    /**
     * Starts at -1 until one of the update methods overwrites it.
     */
    var orderId: Int = -1

    var currentSupportMS = 0

    lateinit var lang: LanguageEnum

    /**
     * Gson maps the JSON key city to this integer id, while the City object is kept separately in
     * city.
     */
    @SerializedName("city")
    var cityId = 0
    var userAvatar: String? = null
    var dispatcherOrderUID: String? = null
    var firebaseToken: String? = null

    var isDiscount: Boolean = false
    var discountValue: Int = 0
    var discountUid: Int? = null
    var corporateId: Int = 0

    fun updateUserData(
        userResponse: UserResponse,
        password: String?,
        userPreferences: UserPreferences
    ) {
        this.password = password
        id = userResponse.id
        name = userResponse.name
        phone = userResponse.phone
        // Codes 1 to 5 pick a language; for example, 4 gives POLISH, while 0 or 9 falls back to
        // ENGLISH.
        when (userResponse.lang) {
            1 -> lang = LanguageEnum.UKRAINIAN
            2 -> lang = LanguageEnum.RUSSIAN
            3 -> lang = LanguageEnum.ENGLISH
            4 -> lang = LanguageEnum.POLISH
            5 -> lang = LanguageEnum.LITHUANIAN
            else -> lang = LanguageEnum.ENGLISH
        }

        cityId = userResponse.city
        // These flags arrive as integers, and any nonzero value counts as true.
        advert = userResponse.advert != 0
        points = userResponse.points
        gcmToken = userResponse.gcmToken
        cardCount = userResponse.cardCount

        // Codes 0 to 3 pick a payment type; any other value, such as -1, falls back to CASH.
        when (userResponse.payType) {
            0 -> payType = PayType.CASH
            1 -> payType = PayType.CARD
            2 -> payType = PayType.BONUS
            3 -> payType = PayType.GPAY
            else -> payType = PayType.CASH
        }

        promo = userResponse.promo
        email = userResponse.email
        feedbackMsgid = userResponse.feedbackMsgid
        hasAvatar = userResponse.hasAvatar != 0
        orderId = userResponse.orderId
        birthday = userResponse.birthday
        promoBonuses = userResponse.promoBonuses
        dispatcherOrderUID = userResponse.dispatcherOrderUID
        // Only exactly 1 turns the discount on; when it is off, discountValue and discountUid keep
        // whatever they held before.
        isDiscount = userResponse.isDiscount == 1
        if (isDiscount) {
            discountValue = userResponse.discountPercents
            discountUid = userResponse.discountUid
        }
        corporateId = userResponse.corporateId
        // This value comes from preferences, not from the server response.
        currentSupportMS = userPreferences.getInt(UserPreferences.Key.USER_CURRENT_SUPPORT_MS_INT)
    }

    fun updateUserDataFromPreference(userPreferences: UserPreferences) {
        id = userPreferences.getInt(UserPreferences.Key.ID_INT)
        password = userPreferences.getString("user_password")
        name = userPreferences.getString(UserPreferences.Key.NAME_STR)
        // The phone is stored as a string; null gives 0, while a non-numeric string makes toLong
        // throw.
        phone = userPreferences.getString("user_phone")?.toLong() ?: 0L
        when (userPreferences.getInt(UserPreferences.Key.LANG_INT)) {
            1 -> lang = LanguageEnum.UKRAINIAN
            2 -> lang = LanguageEnum.RUSSIAN
            3 -> lang = LanguageEnum.ENGLISH
            4 -> lang = LanguageEnum.POLISH
            5 -> lang = LanguageEnum.LITHUANIAN
            else -> lang = LanguageEnum.ENGLISH
        }
        cityId = userPreferences.getInt(UserPreferences.Key.CITY_INT)
        advert = userPreferences.getBoolean(UserPreferences.Key.IS_ADVERT)
        points = userPreferences.getFloat(UserPreferences.Key.POINTS_FLOAT)
        // The token comes from a dedicated getter rather than a key lookup.
        gcmToken = userPreferences.getFCMToken()
        cardCount = userPreferences.getInt(UserPreferences.Key.CARD_COUNT_INT)
        when (userPreferences.getInt(UserPreferences.Key.PAY_TYPE_INT)) {
            0 -> payType = PayType.CASH
            1 -> payType = PayType.CARD
            2 -> payType = PayType.BONUS
            3 -> payType = PayType.GPAY
            else -> payType = PayType.CASH
        }
        promo = userPreferences.getString(UserPreferences.Key.PROMO_STR)
        email = userPreferences.getString(UserPreferences.Key.EMAIL_STR)
        feedbackMsgid = userPreferences.getInt(UserPreferences.Key.FEEDBACK_MSG_ID_INT)
        hasAvatar = userPreferences.getBoolean(UserPreferences.Key.HAS_AVATAR)
        orderId = userPreferences.getInt(UserPreferences.Key.ORDER_ID_INT)
        birthday = userPreferences.getString(UserPreferences.Key.BIRTHDAY_STR)
        promoBonuses = userPreferences.getInt(UserPreferences.Key.PROMO_BONUSES_INT)
        currentSupportMS = userPreferences.getInt(UserPreferences.Key.USER_CURRENT_SUPPORT_MS_INT)
        dispatcherOrderUID = userPreferences.getString(UserPreferences.Key.DISPATCHER_ORDER_UID_STR)
        firebaseToken =
            userPreferences.getString(UserPreferences.Key.USER_FIREBASE_TOKEN_STR)
        // Same rule as the server path: only 1 enables the discount fields below.
        isDiscount = userPreferences.getInt(UserPreferences.Key.IS_DISCOUNT) == 1
        if (isDiscount) {
            discountValue = userPreferences.getInt(UserPreferences.Key.DISCOUNT_VALUE)
            discountUid = userPreferences.getInt(UserPreferences.Key.DISCOUNT_UID)
        }
    }

    fun bonusPointsWithCurrency(): String {
        // Joins the currency symbol for the city with the points; for example, points 12.5 gives
        // the symbol, a space, then 12.5.
        return CommonUtils.getCurrencySymbol(city?.currency) + " " + points
    }

}
