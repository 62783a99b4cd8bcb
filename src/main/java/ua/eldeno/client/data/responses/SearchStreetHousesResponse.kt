/*
 * Holds one house record; Gson maps short keys h_id, s_id and s_uid to longer names.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

data class SearchStreetHousesResponse(
    var id: String,
    @SerializedName("h_id")
    var houseId: String,
    @SerializedName("s_id")
    var streetId: String,
    var name: String,
    @SerializedName("s_uid")
    var streetUID: String,
    var lat: String,
    var lng: String
)
