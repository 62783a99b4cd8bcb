/*
 * Lists a city's favorite addresses and adds, edits or deletes one; add and edit take the whole
 * Favorite, while delete takes only its id.
 */
package ua.eldeno.client.domain.repository

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.models.Favorite

interface FavoriteRepository {

    suspend fun getListFavorites(cityId: Int): Resource<List<Favorite>>

    suspend fun addFavorite(favorite: Favorite): Resource<Boolean>

    suspend fun deleteFavorite(favoriteId: Int): Resource<Boolean>

    suspend fun editFavorite(favorite: Favorite): Resource<Boolean>
}
