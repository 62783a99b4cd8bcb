/*
 * Maps one saved address from JSON and inherits the HeadResponse header fields alongside it.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Properties are var, so they can be changed after parsing; the JSON key type fills typeAddress,
 * and is_home and is_work are Int flags.
 */
data class FavoriteResponse(
    var id: Int,
    var name: String,
    @SerializedName("city_id")
    var cityId: Int,
    var street: String,
    var house: String,
    var apart: String,
    var note: String,
    @SerializedName("type")
    var typeAddress: Int,
    var lat: Double,
    var lng: Double,
    @SerializedName("is_home")
    var isHome: Int,
    @SerializedName("is_work")
    var isWork: Int
) : HeadResponse()
