/*
 * Gives the contract for the user's saved addresses in a city. Each call needs userId and
 * password. Edit and delete target a favoriteId.
 */
package ua.eldeno.client.data.datasource.favorite

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.FavoriteResponse

interface FavoriteDataSource {

    suspend fun getFavorite(userId: Int, password: String, cityId: Int): Resource<List<FavoriteResponse>>

    /**
     * isHome and isWork are passed as Int flags rather than Booleans.
     */
    suspend fun addFavorite(
        userId: Int,
        password: String,
        cityId: Int,
        name: String,
        street: String,
        note: String?,
        typeAddress: Int,
        lat: Double,
        lng: Double,
        isHome: Int,
        isWork: Int
    ): Resource<EndpointStatusResponse>

    suspend fun deleteFavorite(userId: Int, password: String, favoriteId: Int): Resource<EndpointStatusResponse>

    /**
     * The parameter order differs from addFavorite: favoriteId comes between userId and password.
     * Positional callers must follow this order, or the id and password values get mixed up.
     */
    suspend fun editFavorite(
        userId: Int,
        favoriteId: Int,
        password: String,
        cityId: Int,
        name: String,
        street: String,
        note: String?,
        typeAddress: Int,
        lat: Double,
        lng: Double,
        isHome: Int,
        isWork: Int
    ): Resource<EndpointStatusResponse>
}
