/*
 * Wraps a list of ArchiveTrip domain models for Gson to deserialize.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

import ua.eldeno.client.domain.models.ArchiveTrip

data class ArchiveTripResponse(
    @SerializedName("")
    val archiveTrips: List<ArchiveTrip>
)
