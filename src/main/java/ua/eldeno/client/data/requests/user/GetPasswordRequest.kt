/*
 * Only phone must be given; os defaults to "aos", and gcmToken, promo and locale default to empty
 * strings but accept null.
 */
package ua.eldeno.client.data.requests.user

import com.google.gson.annotations.SerializedName

data class GetPasswordRequest (
    val phone: String,
    val os: String? = "aos",
    @SerializedName("gcm_token")
    val gcmToken: String? = "",
    val promo: String? = "",
    val locale: String? = ""
)
