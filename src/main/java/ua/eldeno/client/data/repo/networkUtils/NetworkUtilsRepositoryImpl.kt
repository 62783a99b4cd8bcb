/*
 * Turns network-utility data source results into domain results, reading the stored user id and
 * password from preferences for the token and notification requests. Each method returns failure,
 * loading and empty results unchanged and reshapes only successes. A token reply is checked for an
 * error payload and then saved, sign-in is reduced to whether a user came back, and notification
 * lists are mapped to domain models. The FCM token is fetched separately from Firebase Messaging
 * and stored in preferences when that task completes.
 */
package ua.eldeno.client.data.repo.networkUtils

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import ua.eldeno.client.data.datasource.networkUtils.NetworkUtilsDataSource
import ua.eldeno.client.data.mappers.toDomainAdNotification
import ua.eldeno.client.data.mappers.toDomainRideNotification
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.preferences.UserPreferences
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.domain.models.AdNotification
import ua.eldeno.client.domain.models.RideNotification
import ua.eldeno.client.domain.repository.NetworkUtilsRepository

class NetworkUtilsRepositoryImpl(
    private val networkUtilsDataSource: NetworkUtilsDataSource,
    private val userSharedPreferences: UserPreferences
) : NetworkUtilsRepository {

    override suspend fun getFirebaseToken(): Resource<String> {
        // A missing stored password is sent as an empty string, and both notification methods read
        // the same id and password pair.
        val userId = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val password = userSharedPreferences.getString("user_password")
        return when (val response = networkUtilsDataSource.getFirebaseToken(userId, password ?: "")) {
            is Resource.Failure, Resource.Loading, is Resource.Empty -> response
            is Resource.Success -> if (response.value.contains(error)) {
                val errorResponse = Gson().fromJson(response.value, EndpointStatusResponse::class.java)
                Resource.Failure(false, errorResponse.responseId, errorResponse.responseMessage)
            } else {
                // Strip the byte order mark the server may prepend
                val firebaseToken = response.value.replace("\ufeff", "")
                // The token is stored after the mark is stripped, so preferences hold the same
                // value that is returned.
                userSharedPreferences.saveFirebaseToken(firebaseToken)
                Resource.Success(firebaseToken)
            }
        }
    }

    override suspend fun signIn(firebaseToken: String): Resource<Boolean> {
        return when (val response = networkUtilsDataSource.signIn(firebaseToken)) {
            is Resource.Failure, is Resource.Loading, is Resource.Empty -> response
            is Resource.Success -> Resource.Success(response.value.user != null)
        }
    }

    override suspend fun signOut() {
        networkUtilsDataSource.signOut()
    }

    override suspend fun isUserAlreadyAuthorized(): Resource<Boolean> {
        return when (val response = networkUtilsDataSource.isUserAlreadyAuthorized()) {
            is Resource.Failure, Resource.Loading, is Resource.Empty -> response
            is Resource.Success -> Resource.Success(response.value)
        }
    }

    override suspend fun getAllNotification(): Resource<List<RideNotification>> {
        val userId = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val password = userSharedPreferences.getString("user_password")
        val response = networkUtilsDataSource.getAllNotification(userId, password ?: "")
        return when (response) {
            is Resource.Failure, is Resource.Loading, is Resource.Empty -> response
            is Resource.Success -> Resource.Success(
                response.value.notifications.toDomainRideNotification()
            )
        }
    }

    override suspend fun getAdNotification(): Resource<List<AdNotification>> {
        val userId = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val password = userSharedPreferences.getString("user_password")
        val response = networkUtilsDataSource.getAdNotifications(userId, password ?: "")
        return when (response) {
            is Resource.Failure, is Resource.Loading, is Resource.Empty -> response
            is Resource.Success -> Resource.Success(
                response.value.notifications.toDomainAdNotification()
            )
        }
    }

    override suspend fun getAndSaveFCMToken() {
        // The listener runs when the Firebase task completes, so this function returns before the
        // token is saved. Reading preferences right after the call may not show the new token.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, ERROR_GETTING_FCM_TOKEN_MSG, task.exception)
                // On failure nothing is saved, so any token stored earlier stays in place.
                return@addOnCompleteListener
            }
            val token = task.result
            userSharedPreferences.saveFCMToken(token)
            Log.d(TAG, "FCM token saved")
        }
    }

    companion object {
        const val TAG = "NetworkUtilsRepositoryImpl"
        const val error = "error"
        const val FCM_TOKEN_GOT_MSG = "FCM token: "
        const val ERROR_GETTING_FCM_TOKEN_MSG = "Fetching FCM registration token failed"
    }
}
