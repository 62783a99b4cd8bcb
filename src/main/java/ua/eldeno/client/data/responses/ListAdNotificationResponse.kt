/*
 * Gson model that wraps the list of ad notifications read from a response.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

data class ListAdNotificationResponse(
    @SerializedName("")
    val notifications: List<AdNotificationResponse>
)
