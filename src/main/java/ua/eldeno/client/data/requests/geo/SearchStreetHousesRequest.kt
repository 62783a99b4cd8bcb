/*
 * Identifies a street by string id within a numbered city; Gson reads and writes streetId under
 * the JSON name "street_id".
 */
package ua.eldeno.client.data.requests.geo

import com.google.gson.annotations.SerializedName

data class SearchStreetHousesRequest(
    @SerializedName("street_id")
    val streetId: String,
    val city: Int
)
