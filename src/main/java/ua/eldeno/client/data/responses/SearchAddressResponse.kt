/*
 * Holds one address search hit with double coordinates; streetId, read from street_id, is the only
 * nullable field.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

data class SearchAddressResponse(
    var name: String,
    var address: String,
    var lat: Double,
    var lng: Double,
    var type: Int,
    @SerializedName("street_id")
    var streetId: String?
)
