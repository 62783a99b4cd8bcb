/*
 * Login payload with phone, password, app version and push token; the last two use snake_case JSON
 * keys.
 */
package ua.eldeno.client.data.requests.user

import com.google.gson.annotations.SerializedName

data class UserAuthRequest(val phone: String, val password: String, @SerializedName("app_version") val appVersion: String, @SerializedName("gcm_token") val gcmToken: String)
