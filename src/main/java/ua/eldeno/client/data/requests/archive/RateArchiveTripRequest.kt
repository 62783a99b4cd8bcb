/*
 * Gson payload for a rating and comment; nullable archiveId and dispatcherOrderUID serialize as
 * archive_id and d_order_uid.
 */
package ua.eldeno.client.data.requests.archive

import com.google.gson.annotations.SerializedName

data class RateArchiveTripRequest(
    val id: Int,
    val password: String,
    @SerializedName("archive_id") val archiveId: Int?,
    @SerializedName("d_order_uid") val dispatcherOrderUID: String?,
    val rating: Int,
    val comment: String
)
