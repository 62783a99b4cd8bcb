/*
 * Gson fills one notification from JSON, taking keys from @SerializedName or, for id and archive,
 * from the property names themselves.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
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
