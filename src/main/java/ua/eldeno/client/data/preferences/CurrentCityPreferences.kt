/*
 * Caches the settings of the currently selected city in a private SharedPreferences file, so other
 * code can read them without fetching them again. put copies the fields of a CityResponse into the
 * file in one batched write. isDataValid tells whether the core fields are present, and the typed
 * getters read single values back by enum key with a fallback default. clear empties the file,
 * after which isDataValid returns false until put runs again.
 */
package ua.eldeno.client.data.preferences

import android.content.Context
import android.content.SharedPreferences
import ua.eldeno.client.data.responses.CityResponse

class CurrentCityPreferences(context: Context) {

    companion object {
        private const val CITY_SETTINGS_NAME = "OptiCurrentCitySettings"
    }

    /**
     * Each constant's name is the stored key string, so renaming a constant loses the value
     * already saved under the old name. The type suffix is not checked against what is stored; for
     * example, GPAY_GATEWAY_INT is written with putString.
     */
    enum class Key {
        ID_INT, NAME_STR, LAT_FLOAT, LNG_FLOAT, LOCALE_STR,
        CURRENCY_STR, COUNTRY_ID_STR, DISP_PHONE_STR,
        BABY_CHAIR_INT, MEETING_INT, SMOKE_INT, NON_SMOKING_INT,
        PHONE_PREFIX_STR, SYMBOL_BEFORE_PRICE_STR, URL_DRIVER_WORK_STR,
        GPAY_INT, GPAY_GATEWAY_INT, GPAY_MID,
        USE_MESSAGERS, EXTRA_PERCENTS_INT, CAR_CLASSES_STR,
        TIPS_PRESETS_STR, POINTS_PRESETS_STR, Estimated_Search_Time, Free_Waiting_Minutes
    }

    private val pref: SharedPreferences =
        context.getSharedPreferences(CITY_SETTINGS_NAME, Context.MODE_PRIVATE)
    /**
     * One editor is created at construction and shared by put and clear; its changes stay pending
     * until apply, which each of those methods calls at the end.
     */
    private val editor: SharedPreferences.Editor = pref.edit()

    /**
     * Checks only six keys, so fields such as LOCALE_STR or DISP_PHONE_STR may still be missing,
     * and their getters then return the default.
     */
    fun isDataValid(): Boolean = with(pref)
    {
        contains(Key.ID_INT.name)
                && contains(Key.NAME_STR.name)
                && contains(Key.LAT_FLOAT.name)
                && contains(Key.LNG_FLOAT.name)
                && contains(Key.CURRENCY_STR.name)
                && contains(Key.COUNTRY_ID_STR.name)
    }

    /**
     * Overwrites each listed key with the new city's value; a null string passed to putString
     * removes that key, so getString then falls back to its default.
     */
    fun put(cityResponse: CityResponse) {
        editor.apply {
            putInt(Key.ID_INT.name, cityResponse.id)
            putString(Key.NAME_STR.name, cityResponse.name)
            putFloat(Key.LAT_FLOAT.name, cityResponse.lat)
            putFloat(Key.LNG_FLOAT.name, cityResponse.lng)
            putString(Key.LOCALE_STR.name, cityResponse.locale)
            putString(Key.CURRENCY_STR.name, cityResponse.currency)
            putString(Key.COUNTRY_ID_STR.name, cityResponse.countryId)
            putString(Key.DISP_PHONE_STR.name, cityResponse.dispPhone)
            putInt(Key.BABY_CHAIR_INT.name, cityResponse.soBabyChair)
            putInt(Key.MEETING_INT.name, cityResponse.soMeeting)
            putInt(Key.SMOKE_INT.name, cityResponse.soSmoke)
            putInt(Key.Estimated_Search_Time.name, cityResponse.estimatedSearchTime)
            putInt(Key.Free_Waiting_Minutes.name, cityResponse.freeWaitingMinutes)
            putInt(Key.NON_SMOKING_INT.name, cityResponse.soNonsmoking)
            putString(Key.PHONE_PREFIX_STR.name, cityResponse.phonePrefix)
            putString(Key.SYMBOL_BEFORE_PRICE_STR.name, cityResponse.symbolBeforePrice)
            putString(Key.URL_DRIVER_WORK_STR.name, cityResponse.urlDriverWork)
            putInt(Key.GPAY_INT.name, cityResponse.gpay)
            putString(Key.GPAY_GATEWAY_INT.name, cityResponse.gpayGateway)
            putString(Key.GPAY_MID.name, cityResponse.gpayMid)
            putInt(Key.USE_MESSAGERS.name, cityResponse.useMessagers)
            putInt(Key.EXTRA_PERCENTS_INT.name, cityResponse.extraPercents)
            putString(Key.CAR_CLASSES_STR.name, cityResponse.carClasses)
            putString(Key.TIPS_PRESETS_STR.name, cityResponse.tipsPresets)
            putString(Key.POINTS_PRESETS_STR.name, cityResponse.pointsPresets)
        }.apply()
    }

    fun getString(key: Key, defaultValue: String?): String? = pref.getString(key.name, defaultValue)
    fun getString(key: Key): String? = pref.getString(key.name, null)
    fun getString(key: String?, defaultValue: String?): String? = pref.getString(key, defaultValue)
    fun getString(key: String?): String? = pref.getString(key, null)

    fun getInt(key: Key): Int = pref.getInt(key.name, 0)
    fun getInt(key: Key, defaultValue: Int): Int = pref.getInt(key.name, defaultValue)

    fun getLong(key: Key): Long = pref.getLong(key.name, 0.toLong())
    fun getLong(key: Key, defaultValue: Long): Long = pref.getLong(key.name, defaultValue)

    fun getFloat(key: Key): Float = pref.getFloat(key.name, 0f)
    fun getFloat(key: Key, defaultValue: Float): Float = pref.getFloat(key.name, defaultValue)

    fun getDouble(key: Key): Double = getDouble(key, 0.0)
    /**
     * Reads the value as text and parses it: "12.5" gives 12.5, while "abc" falls back to
     * defaultValue. The !! holds because a missing key returns defaultValue's own text.
     */
    fun getDouble(key: Key, defaultValue: Double): Double = try {
        pref.getString(key.name, defaultValue.toString())!!.toDouble()
    } catch (e: NumberFormatException) {
        defaultValue
    }

    fun getBoolean(key: Key, defaultValue: Boolean): Boolean = pref.getBoolean(key.name, defaultValue)
    fun getBoolean(key: Key): Boolean = pref.getBoolean(key.name, false)

    fun getCityCurrency(): String? {
        return getString(Key.CURRENCY_STR)
    }

    fun clear() {
        editor.clear().apply()
    }

}
