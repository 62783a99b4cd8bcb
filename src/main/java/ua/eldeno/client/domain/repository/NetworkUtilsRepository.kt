/*
 * Groups Firebase token handling, sign-in and sign-out, the authorization check and notification
 * loading.
 */
package ua.eldeno.client.domain.repository

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.models.AdNotification
import ua.eldeno.client.domain.models.RideNotification

interface NetworkUtilsRepository {

    suspend fun getFirebaseToken(): Resource<String>

    suspend fun signIn(firebaseToken: String): Resource<Boolean>

    /**
     * signOut and getAndSaveFCMToken return nothing, so no Resource reports a failure to their
     * callers.
     */
    suspend fun signOut()

    suspend fun isUserAlreadyAuthorized(): Resource<Boolean>

    suspend fun getAllNotification(): Resource<List<RideNotification>>

    suspend fun getAdNotification(): Resource<List<AdNotification>>

    suspend fun getAndSaveFCMToken()
}
