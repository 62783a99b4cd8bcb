/*
 * Profile payload identified by user id and password, carrying name, language, city and optional
 * advert, push token, payment type, email and birthday.
 */
package ua.eldeno.client.data.requests.user

import com.google.gson.annotations.SerializedName

/**
 * os defaults to 1, and advert, payType and email default to null; gcmToken and birthday are
 * nullable but have no default, so each call must pass them.
 */
data class UserProfileRequest(val id: Int,
                              val password: String,
                              val name: String,
                              val lang: Int,
                              val city: Int,
                              val os: Int = 1,
                              val advert: Int? = null,
                              @SerializedName("gcm_token") val gcmToken: String?,
                              @SerializedName("pay_type") val payType: Int? = null,
                              val email: String? = null,
                              val birthday: String?)
