/*
 * Gson request body describing one favorite address, with JSON keys favorite_id, city_id, type,
 * is_home and is_work differing from the property names.
 */
package ua.eldeno.client.data.requests.favorites

import com.google.gson.annotations.SerializedName

/**
 * Every property is var, so callers can set fields after building; only id, password, cityId and
 * typeAddress lack defaults, the rest start as null.
 */
data class FavoriteRequest(
    var id: Int,
    var password: String,
    @SerializedName("favorite_id") var favoriteId: Int? = null,
    var name: String? = null,
    @SerializedName("city_id") var cityId: Int,
    var street: String? = null,
    var house: String? = null,
    var apart: String? = null,
    var note: String? = null,
    @SerializedName("type") var typeAddress: Int,
    var lat: Double? = null,
    var lng: Double? = null,
    @SerializedName("is_home") var isHome: Int? = null,
    @SerializedName("is_work") var isWork: Int? = null
)
