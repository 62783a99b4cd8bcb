/*
 * Holds one notification record; Gson's SerializedName maps JSON keys msg_type, text, title and dt
 * onto differently named properties.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

data class RideNotificationResponse(
    var id: Int,
    @SerializedName("msg_type")
    var msgType: Int,
    var archive: Int,
    @SerializedName("text")
    var msgText: String,
    @SerializedName("title")
    var msgTitle: String,
    @SerializedName("dt")
    var createMsgDate: String
)
