/*
 * Holds one bot's four links, each read by Gson from a snake_case JSON key; missing keys stay
 * null.
 */
package ua.eldeno.client.data.responses.auth

import com.google.gson.annotations.SerializedName

data class FbMessenger(
    @SerializedName("deep_link")
    var deepLink: String? = null,
    @SerializedName("regular_link")
    var regularLink: String? = null,
    @SerializedName("app_store_link")
    var appStoreLink: String? = null,
    @SerializedName("play_market_link")
    var playMarketLink: String? = null
)
