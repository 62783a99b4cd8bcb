/*
 * Wraps archive data-source calls for the signed-in client. Each method reads the stored client id
 * and password, forwards them along with its own arguments, and turns a Success payload into a
 * domain value. Empty, Failure and Loading are returned untouched. The id and password must
 * already be saved in preferences before any call, and a missing password is sent as an empty
 * string.
 */
package ua.eldeno.client.data.repo.archive

import ua.eldeno.client.data.datasource.archive.ArchiveDataSource
import ua.eldeno.client.data.mappers.toDomainLastAddress
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.preferences.UserPreferences
import ua.eldeno.client.domain.models.ArchiveTrip
import ua.eldeno.client.domain.models.LastAddress
import ua.eldeno.client.domain.repository.ArchiveRepository

class ArchiveRepositoryImpl(
    private val archiveDataSource: ArchiveDataSource,
    private val userSharedPreferences: UserPreferences
) : ArchiveRepository {

    /**
     * Success returns the payload's archiveTrips list directly, with no further mapping.
     */
    override suspend fun getArchiveTripList(): Resource<List<ArchiveTrip>> {
        val clientId: Int = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val clientPass = userSharedPreferences.getString("user_password") ?: ""

        return when (val response = archiveDataSource.getArchiveTripList(clientId, clientPass)) {
            is Resource.Empty,
            is Resource.Failure,
            is Resource.Loading -> response
            is Resource.Success -> Resource.Success(response.value.archiveTrips)
        }
    }

    override suspend fun deleteArchiveTrip(archiveId: Int): Resource<Boolean> {
        val clientId = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val clientPass = userSharedPreferences.getString("user_password") ?: ""

        // Success here only means the call completed. The Boolean is true only when responseId
        // equals OK_REQUEST (3), so a null responseId or any other code, such as -112, yields
        // Success(false).
        return when (val response = archiveDataSource.deleteArchiveTrip(clientId, clientPass, archiveId)) {
            is Resource.Failure,
            is Resource.Loading,
            is Resource.Empty -> response
            is Resource.Success -> Resource.Success(
                response.value.responseId != null && response.value.responseId == OK_REQUEST
            )
        }
    }

    override suspend fun rateArchiveTrip(
        archiveId: Int?,
        dispatcherOrderUID: String?,
        rating: Int,
        comment: String?
    ): Resource<Boolean> {
        val clientId = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val clientPass = userSharedPreferences.getString("user_password") ?: ""

        // Rating checks its own success code, OK_REQUEST_RATE (4), so a responseId of 3 gives
        // Success(false) here. A null archiveId, dispatcherOrderUID or comment is forwarded as is.
        return when (val response = archiveDataSource.rateArchiveTrip(
            clientId,
            clientPass,
            archiveId,
            dispatcherOrderUID,
            rating,
            comment
        )) {
            is Resource.Failure,
            is Resource.Loading,
            is Resource.Empty -> response

            is Resource.Success -> Resource.Success(response.value.responseId != null && response.value.responseId == OK_REQUEST_RATE)
        }
    }

    override suspend fun getAddressLastTrips(): Resource<List<LastAddress>> {
        val clientId = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val clientPass = userSharedPreferences.getString("user_password") ?: ""

        return when (val response = archiveDataSource.getAddressLastTrips(clientId, clientPass)) {
            is Resource.Empty,
            is Resource.Failure,
            is Resource.Loading -> response
            is Resource.Success -> Resource.Success(response.value.toDomainLastAddress())
        }
    }

    /**
     * These are response codes that can appear in responseId. Only the two OK values are compared
     * in this class.
     */
    companion object {
        const val OK_REQUEST = 3
        const val OK_REQUEST_RATE = 4
        const val ERROR_NO_DATA = -112
        const val ERROR_UNAUTHORIZED = -2
        const val ERROR_BAD_REQUEST = -100
    }
}
