/*
 * Combines a remote config data source with local preferences: remote values are fetched and saved
 * into preferences, and the getters read them back from there. getBaseUrl initializes the configs
 * and fetches the URL through the data source until one fetch succeeds, then serves only the
 * stored copy. Two per-instance flags hold that state. The phone-code and deep-link methods touch
 * only preferences and the bundled country list.
 */
package ua.eldeno.client.data.repo

import android.content.Context
import android.net.Uri
import ua.eldeno.client.data.datasource.UtilsDataSource
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.network.SafeApiCall
import ua.eldeno.client.data.preferences.UtilsPreferences
import ua.eldeno.client.domain.models.countryphonecode.PhoneCode
import ua.eldeno.client.domain.models.enums.AppTheme
import ua.eldeno.client.domain.repository.UtilsRepository
import ua.eldeno.client.utils.getAllCountries
import ua.eldeno.client.utils.getDefaultPhoneCode

class UtilsRepositoryImpl(
    private val context: Context,
    private val dataSource: UtilsDataSource,
    private val utilsSharedPreferences: UtilsPreferences
) : UtilsRepository, SafeApiCall {

    /**
     * Set from the result of initConfigs, so a false result makes the next getBaseUrl call try
     * initialization again.
     */
    private var isFireBaseInitialized = false
    /**
     * Cleared only after a successful remote fetch, so until then every getBaseUrl call goes to
     * the data source.
     */
    private var isFirstLaunch = true

    override suspend fun getBaseUrl(): Resource<String> {
        if (!isFireBaseInitialized)
            isFireBaseInitialized = dataSource.initConfigs()

        // Once a fetch has succeeded, the stored URL is returned and the data source is not asked
        // again by this instance.
        if (!isFirstLaunch) return Resource.Success(utilsSharedPreferences.getBaseUrl())
        // Failure, Loading and Empty are passed back unchanged, and nothing is saved.
        return when (val baseUrlResource = dataSource.getBaseUrl()) {
            is Resource.Failure -> {
                baseUrlResource
            }
            Resource.Loading -> {
                baseUrlResource
            }
            Resource.Empty -> {
                baseUrlResource
            }
            is Resource.Success -> {
                if (isFirstLaunch) isFirstLaunch = false
                utilsSharedPreferences.saveBaseUrl(baseUrlResource.value)
                // The saved value is read back, so the caller gets the same value that later calls
                // will return from preferences.
                return Resource.Success(utilsSharedPreferences.getBaseUrl())
            }
        }
    }

    override suspend fun fetchAmplitudeUsing() {
        // Only a Success writes the flag, so any other result keeps the previously stored value;
        // the facebook and theme fetches below follow the same rule.
        when (val amplitudeUsingResource = dataSource.fetchAmplitudeUsing()) {
            is Resource.Failure -> {

            }
            Resource.Loading -> {

            }
            Resource.Empty -> {

            }
            is Resource.Success -> {
                utilsSharedPreferences.saveIsNeedUseAmplitudeAnalytics(amplitudeUsingResource.value)
            }
        }
    }

    override suspend fun fetchFacebookUsing() {
        when (val facebookUsingResource = dataSource.fetchFacebookUsing()) {
            is Resource.Failure -> {

            }
            Resource.Loading -> {

            }
            Resource.Empty -> {

            }
            is Resource.Success -> {
                utilsSharedPreferences.saveIsNeedUseFacebookAnalytics(facebookUsingResource.value)
            }
        }
    }

    override suspend fun fetchThemeUsing() {
        when (val themeUsingResource = dataSource.fetchThemeUsing()) {
            is Resource.Failure -> {

            }
            Resource.Loading -> {

            }
            Resource.Empty -> {

            }
            is Resource.Success -> {
                utilsSharedPreferences.saveThemeUsing(themeUsingResource.value)
            }
        }
    }

    override fun getAppTheme(): AppTheme {
        return utilsSharedPreferences.getAppTheme()
    }

    override fun isNeedUseAmplitudeAnalytics(): Boolean {
        return utilsSharedPreferences.isNeedUseAmplitudeAnalytics()
    }

    override fun isNeedUseFacebookAnalytics(): Boolean {
        return utilsSharedPreferences.isNeedUseFacebookAnalytics()
    }

    override suspend fun getCountryList(): Resource<List<PhoneCode>> {
        val currentCountryCode = utilsSharedPreferences.getCurrentCountry()
        // The list is built fresh on each call, and only the first entry whose displayName equals
        // the stored country's displayName is flagged as current.
        val list = getAllCountries(context).apply {
            firstOrNull { it.displayName == currentCountryCode?.displayName }?.current = true
        }
        return Resource.Success(list)
    }

    override suspend fun getCurrentCountryCode(): Resource<PhoneCode> {
        // When no country is stored, the default is saved so later calls find it;
        // getDefaultPhoneCode is called twice, once to save and once for the returned value.
        val currentCountry = utilsSharedPreferences.getCurrentCountry() ?: {
            utilsSharedPreferences.setCurrentCountry(getDefaultPhoneCode(context))
            getDefaultPhoneCode(context)
        }.invoke()
        return Resource.Success(currentCountry)
    }

    override suspend fun setCurrentCountryCode(phoneCode: PhoneCode): Resource<Boolean> {
        utilsSharedPreferences.setCurrentCountry(phoneCode)
        return Resource.Success(true)
    }

    override suspend fun saveDeepLink(uri: Uri) {
        // Only the query part of the URI is kept, and a URI with no query clears the stored link
        // by saving an empty string.
        if (!uri.query.isNullOrEmpty()) utilsSharedPreferences.saveDeepLink(uri.query.orEmpty())
        else utilsSharedPreferences.saveDeepLink("")
    }

    override suspend fun getDeepLink(): Resource<Uri> {
        val deepLink = utilsSharedPreferences.getDeepLink()
        // An empty stored string gives Uri.EMPTY; otherwise the Uri is rebuilt with only the
        // encoded query and no scheme or host.
        return Resource.Success(
            if (deepLink.isNotEmpty())
                Uri.Builder().encodedQuery(deepLink).build() else Uri.EMPTY
        )
    }

    override fun addPermissionToDeniedSet(permission: String) {
        utilsSharedPreferences.addPermissionToDeniedSet(permission)
    }

    override fun getDeniedPermissionsSet(): Set<String> {
        return utilsSharedPreferences.getDeniedPermissionsSet()
    }

    override suspend fun getDriverIconUrl(): Resource<String> {
        // Non-success results are returned as they are, and a success is rewrapped in a new
        // Resource.Success that carries the same value.
        return when (val driverIconResource = dataSource.getDriverIconUrl()) {
            is Resource.Failure -> {
                driverIconResource
            }
            Resource.Loading -> {
                driverIconResource
            }
            Resource.Empty -> {
                driverIconResource
            }
            is Resource.Success -> {
                Resource.Success(driverIconResource.value)
            }
        }
    }

}
