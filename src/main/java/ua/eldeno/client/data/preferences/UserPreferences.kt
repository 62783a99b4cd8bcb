/*
 * Keeps the signed-in user's profile in a private SharedPreferences file, keyed mostly by the
 * names of the Key constants, plus separate string keys for the phone, password and promo. A full
 * server response is written in one batch by put(userResponse, password), profile edits go through
 * updateUser, and single fields go through the save and put methods. Readers come back through the
 * typed getters, and getUser builds a User by handing this instance to it. One long-lived editor
 * is shared by put, updateUser and clear, so the single-key put overloads only stage values; those
 * values reach storage when a later call applies that editor.
 */
package ua.eldeno.client.data.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import ua.eldeno.client.data.responses.UserResponse
import ua.eldeno.client.domain.models.User

@SuppressLint("ApplySharedPref")
class UserPreferences (context: Context) {

    /**
     * Each constant's name string is the preference key itself, so renaming a constant leaves
     * values saved under the old name unreadable.
     */
    enum class Key {
        ID_INT, NAME_STR, LANG_INT, CITY_INT, IS_ADVERT, POINTS_FLOAT, FCM_TOKEN_STR, CARD_COUNT_INT,
        PAY_TYPE_INT, PROMO_STR, EMAIL_STR, FEEDBACK_MSG_ID_INT, DT_UPD_STREETS_STR, DT_UPD_OBJECTS_STR,
        HAS_AVATAR, ORDER_ID_INT, BIRTHDAY_STR, PROMO_BONUSES_INT, AVATAR_FIREBASE_URL_STR,
        USER_CURRENT_SUPPORT_MS_INT, USER_FIREBASE_TOKEN_STR, DISPATCHER_ORDER_UID_STR,
        IS_DISCOUNT, DISCOUNT_VALUE, DISCOUNT_UID
    }

    private val pref: SharedPreferences = context.getSharedPreferences(USER_PREFERENCES_NAME, Context.MODE_PRIVATE)
    /**
     * Created once and reused, so changes stay pending on it until some method calls apply() on
     * this same editor.
     */
    private var editor: SharedPreferences.Editor = pref.edit()

    /**
     * True only when all six core keys exist; for example, after put with a null password the
     * password key is removed, so this returns false.
     */
    fun isDataValid(): Boolean {
        return (pref.contains(Key.ID_INT.name)
                && pref.contains(Key.NAME_STR.name)
                && pref.contains(USER_PHONE)
                && pref.contains(USER_PASSWORD)
                && pref.contains(Key.LANG_INT.name)
                && pref.contains(Key.CITY_INT.name))
    }

    /**
     * Int flags from the server become booleans, so any nonzero advert or hasAvatar is stored as
     * true, while isDiscount stays an int; the final apply also writes any values staged earlier
     * by the single-key put overloads.
     */
    fun put(userResponse: UserResponse, password: String?){
        editor.apply {
            putInt(Key.ID_INT.name, userResponse.id)
            putString(Key.NAME_STR.name, userResponse.name)
            putString(USER_PHONE, userResponse.phone.toString())
            putString(USER_PASSWORD, password)
            putInt(Key.LANG_INT.name, userResponse.lang)
            putInt(Key.CITY_INT.name, userResponse.city)
            putBoolean(Key.IS_ADVERT.name, userResponse.advert != 0)
            putFloat(Key.POINTS_FLOAT.name, userResponse.points)
            putString(Key.FCM_TOKEN_STR.name, userResponse.gcmToken)
            putInt(Key.CARD_COUNT_INT.name, userResponse.cardCount)
            putInt(Key.PAY_TYPE_INT.name, userResponse.payType)
            putString(Key.PROMO_STR.name, userResponse.promo)
            putString(Key.EMAIL_STR.name, userResponse.email)
            putInt(Key.FEEDBACK_MSG_ID_INT.name, userResponse.feedbackMsgid)
            putString(Key.DT_UPD_STREETS_STR.name, userResponse.dtUpdStreets)
            putString(Key.DT_UPD_OBJECTS_STR.name, userResponse.dtUpdObjects)
            putBoolean(Key.HAS_AVATAR.name, userResponse.hasAvatar != 0)
            putInt(Key.ORDER_ID_INT.name, userResponse.orderId)
            putString(Key.BIRTHDAY_STR.name, userResponse.birthday)
            putInt(Key.PROMO_BONUSES_INT.name, userResponse.promoBonuses)
            putString(Key.DISPATCHER_ORDER_UID_STR.name, userResponse.dispatcherOrderUID)
            putInt(Key.IS_DISCOUNT.name, userResponse.isDiscount)
            putInt(Key.DISCOUNT_VALUE.name, userResponse.discountPercents)
            putInt(Key.DISCOUNT_UID.name, userResponse.discountUid)
            apply()
        }
    }

    fun getUser(): User {
        val user = User()
        user.updateUserDataFromPreference(this)
        return user
    }

    /**
     * Name, lang and city are always overwritten; each nullable argument left null keeps its
     * stored value, so advert = null does not reset IS_ADVERT.
     */
    fun updateUser(
        name: String, lang: Int, city: Int, advert: Int?,
        payType: Int?, email: String?, birthday: String?
    ) {
        editor.apply {
            putString(Key.NAME_STR.name, name)
            putInt(Key.CITY_INT.name, city)
            putInt(Key.LANG_INT.name, lang)
            advert?.let { putBoolean(Key.IS_ADVERT.name, it != 0) }
            payType?.let { putInt(Key.PAY_TYPE_INT.name, it) }
            email?.let { putString(Key.EMAIL_STR.name, it) }
            birthday?.let { putString(Key.BIRTHDAY_STR.name, it) }
            apply()
        }
    }

    /**
     * Only stages the value on the shared editor, and nothing is written until put(userResponse,
     * ...), updateUser or clear applies it; a null value removes the key.
     */
    fun put(key: Key, value: String?){
        editor.putString(key.name, value)
    }

    fun put(key: Key, value: Int){
        editor.putInt(key.name, value)
    }

    fun put(key: Key, value: Boolean){
        editor.putBoolean(key.name, value)
    }

    fun getString(key: Key, defValue: String?): String? {
        return pref.getString(key.name, defValue)
    }

    fun getString(key: Key): String? {
        return getString(key, null)
    }

    fun getString(key: String, defValue: String?): String? {
        return pref.getString(key, defValue)
    }

    fun getString(key: String): String? {
        return getString(key, null)
    }

    /**
     * Declared nullable but never returns null: a missing key yields 0, the same as a stored 0.
     */
    fun getInt(key: String): Int? {
        return pref.getInt(key, 0)
    }

    fun getInt(key: Key): Int {
        return pref.getInt(key.name, 0)
    }

    fun getFloat(key: Key): Float {
        return pref.getFloat(key.name, 0f)
    }

    fun getBoolean(key: Key): Boolean {
        return pref.getBoolean(key.name, false)
    }

    /**
     * Uses PROMO_KEY, a key separate from Key.PROMO_STR, so loadPromo does not return the promo
     * written from the server response.
     */
    fun savePromo(promo: String?) {
        pref.edit().putString(PROMO_KEY, promo).apply()
    }

    /**
     * Each save method opens a fresh editor and applies it at once, so it neither waits for nor
     * commits values staged on the shared editor.
     */
    fun saveUserPhone(userPhone: String) {
        pref.edit().putString(USER_PHONE, userPhone).apply()
    }

    fun saveEncryptedPassword(encryptedPassword: String) {
        pref.edit().putString(USER_PASSWORD, encryptedPassword).apply()
    }

    fun saveFirebaseToken(firebaseToken: String) {
        pref.edit().putString(Key.USER_FIREBASE_TOKEN_STR.name, firebaseToken).apply()
    }

    fun saveId(id: Int) {
        pref.edit().putInt(Key.ID_INT.name, id).apply()
    }

    fun loadPromo(): String? {
        return pref.getString(PROMO_KEY, null)
    }

    fun saveFCMToken(token: String) {
        pref.edit().putString(Key.FCM_TOKEN_STR.name, token).apply()
    }

    /**
     * Returns an empty string rather than null when no token has been saved.
     */
    fun getFCMToken(): String {
        return pref.getString(Key.FCM_TOKEN_STR.name, "") ?: ""
    }

    /**
     * Clears through the shared editor, and under the SharedPreferences contract the clear runs
     * before any puts staged on that editor, so those staged values still get written.
     */
    fun clear(){
        editor.clear().apply()
    }

    companion object {
        private const val PROMO_KEY = "PromoKey"
        private const val USER_PREFERENCES_NAME = "OptiTaxiSettings"
        const val USER_PHONE = "user_phone"
        const val USER_PASSWORD = "user_password"
    }

}
