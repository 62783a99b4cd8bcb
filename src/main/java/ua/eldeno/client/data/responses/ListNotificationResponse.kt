/*
 * Gson-mapped wrapper holding every notification returned in one response.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

data class ListNotificationResponse(
    @SerializedName("")
    val notifications: List<NotificationResponse>
)
