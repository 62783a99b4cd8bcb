/*
 * Implements the user repository by sending account requests through userDataSource and turning
 * the returned Resource into domain values, keeping local account state in userSharedPreferences.
 * Most calls first read the stored user id and password from preferences, send them with the
 * request, and return any non-Success Resource unchanged. A Success is cast to its response type,
 * and its responseId is either checked against a per-endpoint success code or folded into a
 * Boolean result. Authorization and the status request also write to preferences, so later calls
 * depend on userAuthorization having stored the id and password first.
 */
package ua.eldeno.client.data.repo.user

import ua.eldeno.client.data.UserReferralResponse
import ua.eldeno.client.data.datasource.user.UserDataSource
import ua.eldeno.client.data.mappers.toCallStatusDomain
import ua.eldeno.client.data.mappers.toUserReferralsDomain
import ua.eldeno.client.data.mappers.toUserTypeDomain
import ua.eldeno.client.data.network.BaseResponse
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.preferences.UserPreferences
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.UserResponse
import ua.eldeno.client.data.responses.auth.Auth
import ua.eldeno.client.data.responses.user_short.UserShortResponse
import ua.eldeno.client.data.responses.user_short.toDomain
import ua.eldeno.client.domain.models.CallStatus
import ua.eldeno.client.domain.models.User
import ua.eldeno.client.domain.models.UserReferral
import ua.eldeno.client.domain.models.UserStatus
import ua.eldeno.client.domain.models.user_short.UserShort
import ua.eldeno.client.domain.repository.UserRepository
import ua.eldeno.client.utils.getSHA512

/*
 * This class implements a UserRepository and contains methods that perform network requests via userDataSource.
 * @param userDataSource interface for network request.
 * @param userSharedPreferences class with loading and saving methods.
 * */

class UserRepositoryImpl(
    private val userDataSource: UserDataSource,
    private val userSharedPreferences: UserPreferences
) : UserRepository {

    /**
     * Logs in with phone and password, stores the returned account data, and builds a User from
     * it. A login code below zero becomes a Failure, while a null or non-negative code counts as
     * success.
     */
    override suspend fun userAuthorization(userPhone: String, userPassword: String): Resource<User?> {
        // Only a 4-character password is passed through getSHA512; any other length is sent as
        // given. For example, a 4-character input is transformed, while a 6-character one goes out
        // unchanged. Whichever value results is also the one saved below.
        val encryptedPassword: String = if (userPassword.length == 4) getSHA512(userPassword) else userPassword
        val fcmToken = userSharedPreferences.getFCMToken()

        // Send a request and get a response
        val response = userDataSource.userAuthorization(userPhone, encryptedPassword, "4.0.51", fcmToken)
        // Failure, Loading and Empty results are handed back as they are, so callers see the data
        // source's state directly.
        if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) return response
        else {
            // Narrows response so that value is reachable; if the data source returned any other
            // Resource subtype, this cast throws ClassCastException.
            response as Resource.Success
            // Check the response: if it contains an error, then return it
            val errorId = (response.value as UserResponse).responseId
            // Example: responseId -1 returns Failure(false, -1, message) before anything is saved,
            // so a rejected login leaves the stored phone, id and password untouched.
            if (errorId != null && errorId < 0) return Resource.Failure(false, (response.value as UserResponse).responseId, (response.value as UserResponse).responseMessage)
            // If there is no error, then save the data from the response and return the User object
            userSharedPreferences.apply {
                saveUserPhone(userPhone)
                saveId(response.value.id)
                saveEncryptedPassword(encryptedPassword)
                put(response.value, encryptedPassword) // Save user data from response
            }
            val user = User()
            // The User is filled from the same response and password that were just saved, with
            // the preferences object also passed in.
            user.updateUserData(response.value, encryptedPassword, userSharedPreferences)

            return Resource.Success(user)
        }
    }

    /**
     * Sends the stored id and password and maps the short user response to the domain type, with
     * no response-code check.
     */
    override suspend fun getUserShort(): Resource<UserShort?> {
        val userID = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val userPassword = userSharedPreferences.getString("user_password") ?: ""

        val response = userDataSource.getUserShort(userID, userPassword)
        if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) return response
        else {
            response as Resource.Success
            val userShort = (response.value as UserShortResponse).toDomain()

            return Resource.Success(userShort)
        }
    }

    /**
     * Requests the user's status for a phone and locale, including any saved promo code. Only
     * responseId 1 counts as success; for example, 0, -3 or null all become a Failure that carries
     * the server's id and message.
     */
    override suspend fun getUserStatus(userPhone: String, locale: String): Resource<UserStatus> {
        // Load a saved promo code, if any
        val promoContainer: String? = getPromo()

        // A missing promo is sent as an empty string, so the request always carries a promo
        // argument.
        val response = userDataSource.getUserPassword(userPhone, locale, userSharedPreferences.getFCMToken(), promoContainer ?: "")
        if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) return response
        else {
            response as Resource.Success

            // Check the response: if it contains an error, then return it
            val errorId = (response.value as EndpointStatusResponse).responseId
            if (errorId == null || errorId != 1) return Resource.Failure(
                false,
                (response.value as EndpointStatusResponse).responseId,
                (response.value as EndpointStatusResponse).responseMessage
            )

            // In case of successful authentication = clear the promo storage
            if (promoContainer != null) savePromo(null)

            val userStatus = (response.value as EndpointStatusResponse).toUserTypeDomain()
            return Resource.Success(userStatus)
        }
    }

    /**
     * Requests a call-based OTP and maps the response to CallStatus with toCallStatusDomain,
     * without checking responseId here.
     */
    override suspend fun getCallOtp(userPhone: String, locale: String): Resource<CallStatus> {
        val response = userDataSource.getCallOtp(userPhone, locale)
        if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) return response
        else {
            response as Resource.Success
            val callStatus = (response.value as BaseResponse<*>).toCallStatusDomain()

            return Resource.Success(callStatus)
        }
    }

    /**
     * Fetches the login hash link with a fixed device name and app version, and returns the Auth
     * payload without inspecting any response code.
     */
    override suspend fun getHashAuth(locale: String): Resource<Auth> {
        val response = userDataSource.getLoginHashLink(
            deviceName = "aos",
            language = locale,
            appVersion = "4.0.51"
        )
        return if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) response
        else {
            response as Resource.Success
            val authInfo: Auth = response.value as Auth

            Resource.Success(authInfo)
        }
    }

    /**
     * Fetches the avatar for the stored user id and caches its string form under
     * AVATAR_FIREBASE_URL_STR before returning it.
     */
    override suspend fun getUserAvatar(): Resource<String?> {
        // Get the user id
        val userID = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)

        val response = userDataSource.getUserAvatar(userID)
        return if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) response
        else {
            response as Resource.Success
            userSharedPreferences.put(UserPreferences.Key.AVATAR_FIREBASE_URL_STR, response.value.toString())
            Resource.Success(response.value.toString())
        }
    }

    /**
     * Uploads the file at filePath for the stored user id, then caches and returns the string form
     * of the value that comes back, just as getUserAvatar does.
     */
    override suspend fun uploadUserAvatar(filePath: String): Resource<String?> {
        // Get the user id
        val userID = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)

        val response = userDataSource.uploadAvatar(userID, filePath)
        return if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) response
        else {
            response as Resource.Success
            userSharedPreferences.put(UserPreferences.Key.AVATAR_FIREBASE_URL_STR, response.value.toString())
            Resource.Success(response.value.toString())
        }
    }

    /**
     * Makes no request and always wraps the user read from preferences in Success, even when that
     * user is null.
     */
    override suspend fun getCurrentUser(): Resource<User?> {
        val currentUser = userSharedPreferences.getUser()

        return Resource.Success(currentUser)
    }

    /**
     * Sends profile changes, filling any null optional argument from preferences. The Boolean
     * result is true unless the server answers with responseId -100 or -2.
     */
    override suspend fun updateUserProfile(
        name: String, lang: Int, city: Int, advert: Int?, payType: Int?, email: String?, birthday: String?
    ): Resource<Boolean> {
        val userID = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val userPassword = userSharedPreferences.getString("user_password") ?: ""
        val fcmToken = userSharedPreferences.getFCMToken()

        // Check if any of the parameters are null
        // Missing values are taken from the saved preferences
        val mAdvert: Int = advert ?: if (userSharedPreferences.getBoolean(UserPreferences.Key.IS_ADVERT)) 1 else 0
        val mPayType: Int = payType ?: userSharedPreferences.getInt(UserPreferences.Key.PAY_TYPE_INT)
        val mEmail: String? = email ?: userSharedPreferences.getString(UserPreferences.Key.EMAIL_STR)
        val mBirthday: String? = birthday ?: userSharedPreferences.getString(UserPreferences.Key.BIRTHDAY_STR)

        val response = userDataSource.changeUserProfile(userID, userPassword, name, lang, city, mAdvert, fcmToken, mPayType, mEmail, mBirthday)

        // Update data in preferences
        userSharedPreferences.updateUser(name, lang, city, advert, payType, email, birthday)

        if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) return response
        else {
            response as Resource.Success
            val responseId = (response.value as EndpointStatusResponse).responseId

            // A null responseId compares unequal to both codes and therefore yields true, as does
            // any other code such as 0 or 3.
            return Resource.Success(responseId != -100 && responseId != -2)
        }
    }

    /**
     * Applies a promo code to the stored account, and only responseId 0 counts as success.
     */
    override suspend fun addPromoCode(promoCode: String): Resource<Boolean> {
        val userID = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val userPassword = userSharedPreferences.getString("user_password") ?: ""

        val response = userDataSource.addPromoCode(userID, userPassword, promoCode)
        if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) return response
        else {
            response as Resource.Success

            // Check the response: if it contains an error, then return it
            val errorId = (response.value as EndpointStatusResponse).responseId
            if (errorId == null || errorId != 0) return Resource.Failure(false, (response.value as EndpointStatusResponse).responseId, (response.value as EndpointStatusResponse).responseMessage)

            // Because the check above has passed, responseId is 0 here, so this always evaluates
            // to true.
            return Resource.Success((response.value as EndpointStatusResponse).responseId != null && (response.value as EndpointStatusResponse).responseId == 0)
        }
    }

    /**
     * Posts the stored credentials and maps the referral response with toUserReferralsDomain,
     * without a code check.
     */
    override suspend fun getUserReferrals(): Resource<UserReferral?> {
        val userID = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val userPassword = userSharedPreferences.getString("user_password") ?: ""

        val response = userDataSource.postUserReferral(userID, userPassword)
        if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) return response
        else {
            response as Resource.Success
            val userReferral = (response.value as UserReferralResponse).toUserReferralsDomain()

            return Resource.Success(userReferral)
        }
    }

    /**
     * Blacklists a driver for an order. Code 1 gives true, and any other code, null included,
     * gives Success(false) rather than a Failure.
     */
    override suspend fun addToBlackList(driverId: Int, orderId: Int): Resource<Boolean> {
        val userID = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val userPassword = userSharedPreferences.getString("user_password") ?: ""

        val response = userDataSource.addToBlackList(userID, userPassword, driverId, orderId)
        if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) return response
        else {
            response as Resource.Success

            return Resource.Success(response.value.responseId != null && response.value.responseId == 1)
        }
    }

    /**
     * Removes a driver from the blacklist; here the success code is 5, and anything else gives
     * Success(false).
     */
    override suspend fun deleteFromBlackList(driverId: Int, orderId: Int): Resource<Boolean> {
        val userID = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val userPassword = userSharedPreferences.getString("user_password") ?: ""

        val response = userDataSource.deleteFromBlackList(userID, userPassword, driverId, orderId)
        if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) return response
        else {
            response as Resource.Success

            return Resource.Success(response.value.responseId != null && response.value.responseId == 5)
        }
    }

    /**
     * Returns the points field of the response as is, with no response-code check.
     */
    override suspend fun getPoints(): Resource<Float> {
        val userID = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val userPassword = userSharedPreferences.getString("user_password") ?: ""

        val response = userDataSource.getUserPoints(userID, userPassword)
        if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) return response
        else {
            response as Resource.Success
            val points = response.value.points
            return Resource.Success(points)
        }
    }

    /**
     * Adds points with the given pay type and optional gpayBody. Only responseId 9 counts as
     * success, and any other code is turned into a Failure carrying the server's message.
     */
    override suspend fun addPoints(points: Int, payType: Int, gpayBody: String?): Resource<Boolean> {
        val userID = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val userPassword = userSharedPreferences.getString("user_password") ?: ""

        val response = userDataSource.addPoints(userID, userPassword, points, payType, gpayBody)
        if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) return response
        else {
            response as Resource.Success

            // Check the response: if it contains an error, then return it
            val responseId = (response.value as EndpointStatusResponse).responseId
            if (responseId == null || responseId != 9) return Resource.Failure(false, (response.value as EndpointStatusResponse).responseId, (response.value as EndpointStatusResponse).responseMessage)

            // At this point responseId is 9, so the result is always Success(true).
            return Resource.Success((response.value as EndpointStatusResponse).responseId != null && (response.value as EndpointStatusResponse).responseId == 9)
        }
    }

    /**
     * Deletes the account for the stored credentials, mapping code 1 to true and every other code
     * to false; preferences are not changed here.
     */
    override suspend fun deleteUser(): Resource<Boolean> {
        val userID = userSharedPreferences.getInt(UserPreferences.Key.ID_INT)
        val userPassword = userSharedPreferences.getString("user_password") ?: ""

        val response = userDataSource.deleteUser(userID, userPassword)
        if (response is Resource.Failure || response is Resource.Loading || response is Resource.Empty) return response
        else {
            response as Resource.Success

            return Resource.Success(response.value.responseId != null && response.value.responseId == 1)
        }
    }

    /**
     * Writes through to preferences, and getUserStatus calls it with null to clear the promo after
     * a successful request.
     */
    override suspend fun savePromo(promo: String?) {
        userSharedPreferences.savePromo(promo)
    }

    /**
     * Reads the saved promo from preferences; getUserStatus relies on a null here meaning that no
     * promo is stored.
     */
    override suspend fun getPromo(): String? {
        return userSharedPreferences.loadPromo()
    }
}
