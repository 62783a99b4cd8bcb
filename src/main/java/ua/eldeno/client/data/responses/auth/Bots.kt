/*
 * Three bot link sets; key fb_messenger fills fbMessenger, absent ones stay null.
 */
package ua.eldeno.client.data.responses.auth

import com.google.gson.annotations.SerializedName

data class Bots(
    var telegram: Telegram? = null,
    var viber: Viber? = null,
    @SerializedName("fb_messenger")
    var fbMessenger: FbMessenger? = null
)
