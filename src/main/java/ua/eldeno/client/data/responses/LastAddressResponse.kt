/*
 * Holds one address from JSON, where the name key fills street and the type key fills typeAddress,
 * plus the inherited HeadResponse fields.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

data class LastAddressResponse(
    @SerializedName("name")
    var street: String,
    var house: String,
    @SerializedName("type")
    var typeAddress: Int,
    var lat: Double,
    var lng: Double
) : HeadResponse()
