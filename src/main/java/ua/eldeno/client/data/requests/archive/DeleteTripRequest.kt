/*
 * Gson payload for deleting a trip; archiveId is serialized as archive_id.
 */
package ua.eldeno.client.data.requests.archive

import com.google.gson.annotations.SerializedName

data class DeleteTripRequest(
    val id: Int,
    val password: String,
    @SerializedName("archive_id") val archiveId: Int
)
