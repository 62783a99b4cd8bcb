/*
 * Gson request body for listing favorites, where city_id is null unless given.
 */
package ua.eldeno.client.data.requests.favorites

import com.google.gson.annotations.SerializedName

data class GetFavoritesRequest(
    val id: Int,
    val password: String,
    @SerializedName("city_id") val cityId: Int? = null
)
