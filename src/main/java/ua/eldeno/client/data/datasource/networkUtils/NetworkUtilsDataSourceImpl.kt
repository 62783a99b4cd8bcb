/*
 * Combines NetworkUtilsApi calls with Firebase Authentication: getFirebaseToken sends a numeric id
 * and password to the backend for a token string, which signIn then passes to FirebaseAuth as a
 * custom token. Backend calls go through safeApiCall and Firebase calls through safeFireBaseCall,
 * each yielding a Resource. Authorization checks read FirebaseAuth's current user, and signOut
 * also clears UserPreferences.
 */
package ua.eldeno.client.data.datasource.networkUtils

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.tasks.await
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.network.SafeApiCall
import ua.eldeno.client.data.network.api.NetworkUtilsApi
import ua.eldeno.client.data.preferences.UserPreferences
import ua.eldeno.client.data.requests.networkUtils.GetAllNotificationRequest
import ua.eldeno.client.data.requests.networkUtils.GetFirebaseTokenRequest
import ua.eldeno.client.data.responses.ListAdNotificationResponse
import ua.eldeno.client.data.responses.ListRideNotificationResponse

class NetworkUtilsDataSourceImpl(
  private val networkUtilsService: NetworkUtilsApi,
  private val userPreferences: UserPreferences,
  private val auth: FirebaseAuth
): NetworkUtilsDataSource, SafeApiCall {

  override suspend fun getFirebaseToken(id: Int, password: String): Resource<String> {
    return safeApiCall {
      networkUtilsService.getFirebaseToken(
        GetFirebaseTokenRequest(id, password)
      )
    }
  }

  override suspend fun getFireBaseUser(): FirebaseUser? {
    return auth.currentUser
  }

  override suspend fun signIn(firebaseToken: String): Resource<AuthResult> {
    // await suspends until the Firebase sign-in task completes, so the returned Resource holds the
    // finished AuthResult rather than a pending task.
    return safeFireBaseCall { auth.signInWithCustomToken(firebaseToken).await() }
  }

  override suspend fun signOut() {
    // Firebase sign-out runs before the stored preferences are cleared, so if it throws, clear is
    // skipped; the Resource from safeFireBaseCall is discarded.
    safeFireBaseCall {  auth.signOut(); userPreferences.clear() }
  }

  override suspend fun isUserAlreadyAuthorized(): Resource<Boolean> {
    // Always a Success, true only while FirebaseAuth holds a current user; it is checked locally
    // with no network call.
    return Resource.Success(auth.currentUser != null)
  }

  override suspend fun getAllNotification(id: Int, password: String): Resource<ListRideNotificationResponse> {
    return safeApiCall {
      networkUtilsService.getAllNotification(GetAllNotificationRequest(id, password))
    }
  }

  override suspend fun getAdNotifications(id: Int, password: String): Resource<ListAdNotificationResponse> {
    return safeApiCall {
      networkUtilsService.getAdsNotifications(GetAllNotificationRequest(id, password))
    }
  }

}
