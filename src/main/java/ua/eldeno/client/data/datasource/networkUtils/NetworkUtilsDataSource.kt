/*
 * Gives the contract for Firebase authentication and notification lists. getFirebaseToken returns
 * a Resource<String>, and signIn consumes a String token. The user and sign-out calls use Firebase
 * types directly.
 */
package ua.eldeno.client.data.datasource.networkUtils

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.ListAdNotificationResponse
import ua.eldeno.client.data.responses.ListRideNotificationResponse

interface NetworkUtilsDataSource {

  suspend fun getFirebaseToken(id: Int, password: String): Resource<String>

  /**
   * Returns the FirebaseUser directly as nullable, not wrapped in Resource like the other calls.
   */
  suspend fun getFireBaseUser(): FirebaseUser?

  suspend fun signIn(firebaseToken: String): Resource<AuthResult>

  suspend fun signOut()

  suspend fun isUserAlreadyAuthorized(): Resource<Boolean>

  /**
   * Fetches the ride notifications for a user; getAdNotifications returns the ad notifications
   * separately.
   */
  suspend fun getAllNotification(id: Int, password: String): Resource<ListRideNotificationResponse>

  suspend fun getAdNotifications(id: Int, password: String): Resource<ListAdNotificationResponse>
}
