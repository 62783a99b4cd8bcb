/*
 * Stores app-wide settings that are not tied to the user profile in a second private
 * SharedPreferences file: the API base URL, the chosen country phone code as JSON, a pending
 * deep-link query, denied permission names, analytics switches and the theme name. Every setter
 * writes through one editor created with the instance and applies at once, and each getter
 * substitutes a default when its key is absent.
 */
package ua.eldeno.client.data.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import ua.eldeno.client.domain.models.countryphonecode.PhoneCode
import ua.eldeno.client.domain.models.enums.AppTheme

@SuppressLint("ApplySharedPref")
class UtilsPreferences(context: Context) {

    private val pref: SharedPreferences = context.getSharedPreferences(UTILS_PREFERENCES_NAME, Context.MODE_PRIVATE)
    private var editor: SharedPreferences.Editor = pref.edit()

    fun saveBaseUrl(value: String) {
        editor.putString(BASE_URL, value).apply()
    }

    /**
     * Falls back to DEFAULT_URL when the key is missing, and the elvis covers a null read.
     */
    fun getBaseUrl(): String {
        return pref.getString(BASE_URL, DEFAULT_URL) ?: DEFAULT_URL
    }

    fun setCurrentCountry(phoneCode: PhoneCode) {
        editor.putString(CURRENT_COUNTRY_CODE, Gson().toJson(phoneCode)).apply()
    }

    /**
     * Gson returns null for a null JSON string, so this yields null until setCurrentCountry has
     * run once.
     */
    fun getCurrentCountry(): PhoneCode? {
        return Gson().fromJson(pref.getString(CURRENT_COUNTRY_CODE, null), PhoneCode::class.java)
    }

    fun saveDeepLink(query: String) {
        editor.putString(DEEP_LINK_QUERY_KEY, query).apply()
    }

    /**
     * An empty string means no deep link is pending.
     */
    fun getDeepLink(): String {
        return pref.getString(DEEP_LINK_QUERY_KEY, "") ?: ""
    }

    fun addPermissionToDeniedSet(permission: String) {
        // The set returned by SharedPreferences must not be modified in place
        val deniedPermissionsList = getDeniedPermissionsSet().toMutableSet()
        deniedPermissionsList.add(permission)
        setDeniedPermissionsList(deniedPermissionsList)
    }

    /**
     * Gives an empty set when nothing was saved, so callers need no null check.
     */
    fun getDeniedPermissionsSet(): MutableSet<String> {
        return pref.getStringSet(DENIED_PERMISSIONS_SET_KEY, mutableSetOf()) ?: mutableSetOf()
    }

    private fun setDeniedPermissionsList(deniedPermissions: MutableSet<String>) {
        editor.putStringSet(DENIED_PERMISSIONS_SET_KEY, deniedPermissions).apply()
    }

    fun saveIsNeedUseAmplitudeAnalytics(value: Boolean) {
        editor.putBoolean(IS_NEED_USE_AMPLITUDE_ANALYTICS_KEY, value).apply()
    }

    /**
     * Both analytics switches default to false, so analytics stays off until a save call stores
     * true.
     */
    fun isNeedUseAmplitudeAnalytics(): Boolean {
        return pref.getBoolean(IS_NEED_USE_AMPLITUDE_ANALYTICS_KEY, false)
    }

    fun saveIsNeedUseFacebookAnalytics(value: Boolean) {
        editor.putBoolean(IS_NEED_USE_FACEBOOK_ANALYTICS_KEY, value).apply()
    }

    fun isNeedUseFacebookAnalytics(): Boolean {
        return pref.getBoolean(IS_NEED_USE_FACEBOOK_ANALYTICS_KEY, false)
    }

    fun saveThemeUsing(theme: String) {
        editor.putString(APP_THEME_KEY, theme).apply()
    }

    /**
     * An absent theme reaches AppTheme.getByName as an empty string.
     */
    fun getAppTheme(): AppTheme {
        return AppTheme.getByName(pref.getString(APP_THEME_KEY, ""))
    }

    companion object {
        private const val UTILS_PREFERENCES_NAME = "UtilsSettings"
        const val BASE_URL = "base_url"
        const val DEFAULT_URL = "https://api-host.example/api/"
        const val CURRENT_COUNTRY_CODE = "current_country_code"
        const val DEEP_LINK_QUERY_KEY = "deep_link_query"
        const val DENIED_PERMISSIONS_SET_KEY = "denied_permissions_set"
        const val IS_NEED_USE_AMPLITUDE_ANALYTICS_KEY = "amplitude_analytics"
        const val IS_NEED_USE_FACEBOOK_ANALYTICS_KEY = "facebook_analytics"
        const val APP_THEME_KEY = "app_theme"
    }

}
