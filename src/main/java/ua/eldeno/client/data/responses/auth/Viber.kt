/*
 * Gson fills these four links from snake_case keys such as app_store_link; missing keys leave
 * their fields null.
 */
package ua.eldeno.client.data.responses.auth

import com.google.gson.annotations.SerializedName

data class Viber(
    @SerializedName("deep_link")
    var deepLink: String? = null,
    @SerializedName("regular_link")
    var regularLink: String? = null,
    @SerializedName("app_store_link")
    var appStoreLink: String? = null,
    @SerializedName("play_market_link")
    var playMarketLink: String? = null
)
