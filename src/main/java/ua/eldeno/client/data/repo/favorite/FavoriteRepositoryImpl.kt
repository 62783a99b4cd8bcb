/*
 * Adapts the favorite-address data source to the domain FavoriteRepository by adding the stored
 * user id and password to every request and turning raw results into domain values. Each call
 * reads credentials from preferences on its own, so calls hold no shared state and can run in any
 * order. Failure, Loading and Empty results are returned unchanged. A Success becomes either a
 * list of domain favorites or a Boolean that is true only when the response's responseId equals
 * the expected code for that operation.
 */
package ua.eldeno.client.data.repo.favorite

import ua.eldeno.client.data.datasource.favorite.FavoriteDataSource
import ua.eldeno.client.data.mappers.toDomainFavorites
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.preferences.UserPreferences
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.domain.models.Favorite
import ua.eldeno.client.domain.models.enums.FavoriteAddressType
import ua.eldeno.client.domain.repository.FavoriteRepository

class FavoriteRepositoryImpl(
    private val favoritesDataSource: FavoriteDataSource,
    private val userSharedPreferences: UserPreferences
) : FavoriteRepository {


    override suspend fun getListFavorites(cityId: Int): Resource<List<Favorite>> {
        val userId = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        // A missing stored password becomes an empty string, and the request is still sent.
        val password = userSharedPreferences.getString("user_password") ?: ""
        // The else branch casts to Success, so it relies on Failure, Loading, Empty and Success
        // being the only variants that reach this point.
        return when (val resource = favoritesDataSource.getFavorite(userId, password, cityId)) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> Resource.Success((resource as Resource.Success).value.toDomainFavorites())
        }
    }

    override suspend fun addFavorite(favorite: Favorite): Resource<Boolean> {
        val userId = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val password = userSharedPreferences.getString("user_password") ?: ""
        // typeAddress is sent as its enum ordinal, so reordering that enum changes the value the
        // server receives. The two trailing flags come from favoriteAddressType: HOME_ADDRESS
        // sends 1,0, WORK_ADDRESS sends 0,1 and any other type sends 0,0.
        val resource = favoritesDataSource.addFavorite(
            userId,
            password,
            favorite.cityId,
            favorite.name,
            favorite.street,
            favorite.note,
            favorite.typeAddress.ordinal,
            favorite.lat,
            favorite.lng,
            if (favorite.favoriteAddressType == FavoriteAddressType.HOME_ADDRESS) 1 else 0,
            if (favorite.favoriteAddressType == FavoriteAddressType.WORK_ADDRESS) 1 else 0
        )
        return when (resource) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> {
                val response = (resource as Resource.Success).value as EndpointStatusResponse
                // A null responseId yields false. For example, responseId 1 gives true here, while
                // 3 gives false.
                Resource.Success(response.responseId?.let { it == CREATE_OK_REQUEST } ?: false)
            }
        }
    }

    override suspend fun deleteFavorite(favoriteId: Int): Resource<Boolean> {
        val userId = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val password = userSharedPreferences.getString("user_password") ?: ""
        return when (val resource = favoritesDataSource.deleteFavorite(userId, password, favoriteId)) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> {
                val response = (resource as Resource.Success).value as EndpointStatusResponse
                Resource.Success(response.responseId?.let { it == DELETE_OK_REQUEST } ?: false)
            }
        }
    }

    override suspend fun editFavorite(favorite: Favorite): Resource<Boolean> {
        val userId = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val password = userSharedPreferences.getString("user_password") ?: ""
        // Unlike addFavorite, this call passes the favorite's id between userId and password.
        val resource = favoritesDataSource.editFavorite(
            userId,
            favorite.id,
            password,
            favorite.cityId,
            favorite.name,
            favorite.street,
            favorite.note,
            favorite.typeAddress.ordinal,
            favorite.lat,
            favorite.lng,
            if (favorite.favoriteAddressType == FavoriteAddressType.HOME_ADDRESS) 1 else 0,
            if (favorite.favoriteAddressType == FavoriteAddressType.WORK_ADDRESS) 1 else 0
        )
        return when (resource) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> {
                val response = (resource as Resource.Success).value as EndpointStatusResponse
                // A null responseId or any value other than 3 yields false.
                Resource.Success(response.responseId?.let { it == EDIT_OK_REQUEST } ?: false)
            }
        }
    }

    /**
     * These codes are compared with the responseId of an EndpointStatusResponse. Edit and delete
     * share the success value 3, while add expects 1.
     */
    companion object {
        const val ERROR_BAD_REQUEST = -100
        const val ERROR_UNAUTHORIZED = -2
        const val ERROR_CONFLICT = -111
        const val ERROR_NO_DATA = -112

        const val CREATE_OK_REQUEST = 1
        const val EDIT_OK_REQUEST = 3
        const val DELETE_OK_REQUEST = 3
    }
}
