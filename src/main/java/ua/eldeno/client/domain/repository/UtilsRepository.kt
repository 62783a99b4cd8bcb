/*
 * Declares app-wide settings and helpers: base URL, analytics and theme switches, country phone
 * codes, a saved deep link, denied permissions and a driver icon URL.
 */
package ua.eldeno.client.domain.repository

import android.net.Uri
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.models.countryphonecode.PhoneCode
import ua.eldeno.client.domain.models.enums.AppTheme

interface UtilsRepository {

    suspend fun getBaseUrl(): Resource<String>

    suspend fun fetchAmplitudeUsing()

    suspend fun fetchFacebookUsing()

    suspend fun fetchThemeUsing()

    /**
     * These non-suspend members can be called without a coroutine, unlike the fetch calls and the
     * Resource-returning ones.
     */
    fun getAppTheme(): AppTheme

    fun isNeedUseAmplitudeAnalytics(): Boolean

    fun isNeedUseFacebookAnalytics(): Boolean

    suspend fun getCountryList(): Resource<List<PhoneCode>>

    suspend fun getCurrentCountryCode(): Resource<PhoneCode>

    suspend fun setCurrentCountryCode(phoneCode: PhoneCode): Resource<Boolean>

    suspend fun saveDeepLink(uri: Uri)

    suspend fun getDeepLink(): Resource<Uri>

    fun addPermissionToDeniedSet(permission: String)

    fun getDeniedPermissionsSet(): Set<String>

    suspend fun getDriverIconUrl(): Resource<String>
}
