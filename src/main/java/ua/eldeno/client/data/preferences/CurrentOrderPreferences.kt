/*
 * Keeps the current order's car marker URL in its own private SharedPreferences file, separate
 * from the city settings. put writes one string per key and applies it at once, isDataValid
 * reports whether that single key is present, and clear empties the file.
 */
package ua.eldeno.client.data.preferences

import android.content.Context
import android.content.SharedPreferences

class CurrentOrderPreferences(context: Context) {
    companion object {
        private const val ORDERS_PREFERENCES_NAME = "OptiCurrentOrderSettings"
    }

    enum class Key {
        CAR_MARKER_URL_STR
    }

    private val pref: SharedPreferences =
        context.getSharedPreferences(ORDERS_PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor = pref.edit()

    fun isDataValid(): Boolean = with(pref)
    {
        contains(Key.CAR_MARKER_URL_STR.name)
    }

    /**
     * Passing null removes the key, after which isDataValid returns false.
     */
    fun put(key: Key, value: String?) {
        editor.putString(key.name, value).apply()
    }

    fun getString(key: Key, defaultValue: String?): String? = pref.getString(key.name, defaultValue)
    fun getString(key: Key): String? = pref.getString(key.name, null)
    fun getString(key: String?, defaultValue: String?): String? = pref.getString(key, defaultValue)
    fun getString(key: String?): String? = pref.getString(key, null)

    /**
     * put stores only strings, so the numeric and boolean getters return their default when the
     * key is absent, but throw ClassCastException when a URL string is stored under it.
     */
    fun getInt(key: Key): Int = pref.getInt(key.name, 0)
    fun getInt(key: Key, defaultValue: Int): Int = pref.getInt(key.name, defaultValue)

    fun getLong(key: Key): Long = pref.getLong(key.name, 0.toLong())
    fun getLong(key: Key, defaultValue: Long): Long = pref.getLong(key.name, defaultValue)

    fun getFloat(key: Key): Float = pref.getFloat(key.name, 0f)
    fun getFloat(key: Key, defaultValue: Float): Float = pref.getFloat(key.name, defaultValue)

    fun getDouble(key: Key): Double = getDouble(key, 0.0)
    fun getDouble(key: Key, defaultValue: Double): Double = try {
        pref.getString(key.name, defaultValue.toString())!!.toDouble()
    } catch (e: NumberFormatException) {
        defaultValue
    }

    fun getBoolean(key: Key, defaultValue: Boolean): Boolean = pref.getBoolean(key.name, defaultValue)
    fun getBoolean(key: Key): Boolean = pref.getBoolean(key.name, false)

    fun clear() {
        editor.clear().apply()
    }

}
