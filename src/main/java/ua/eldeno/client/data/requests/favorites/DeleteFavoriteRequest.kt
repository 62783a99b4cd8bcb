/*
 * Gson request body that names the favorite to delete by its favorite_id key.
 */
package ua.eldeno.client.data.requests.favorites

import com.google.gson.annotations.SerializedName

data class DeleteFavoriteRequest(
    val id: Int,
    val password: String,
    @SerializedName("favorite_id") val favoriteId: Int
)
