/*
 * Reads app settings from Firebase Remote Config. initConfigs applies a one-hour minimum fetch
 * interval, then fetches and activates values. Each getter parses the JSON string under "settings"
 * and extracts one field inside safeFireBaseCall, which wraps the outcome in Resource. Getters
 * read whatever values are active, so initConfigs should run first.
 */
package ua.eldeno.client.data.datasource

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.network.SafeApiCall

class UtilsDataSourceImpl(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : UtilsDataSource, SafeApiCall {

    /**
     * Returns true whenever both awaits complete; a failed task makes await throw, so false is
     * never returned.
     */
    override suspend fun initConfigs(): Boolean {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()

        // Settings are applied before fetching so the 3600-second interval governs this fetch.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings).await()
        firebaseRemoteConfig.fetchAndActivate().await()
        return true
    }

    override suspend fun getBaseUrl(): Resource<String> {
        return safeFireBaseCall {
            // A missing key, non-JSON text or wrong type throws JSONException inside the
            // safeFireBaseCall block.
            JSONObject(firebaseRemoteConfig.getString("settings")).getString("api_url")
        }
    }

    override suspend fun fetchAmplitudeUsing(): Resource<Boolean> {
        return safeFireBaseCall {
            return@safeFireBaseCall JSONObject(firebaseRemoteConfig.getString("settings"))
                .getBoolean("use_amplitude")
        }
    }

    override suspend fun fetchFacebookUsing(): Resource<Boolean> {
        return safeFireBaseCall {
            JSONObject(firebaseRemoteConfig.getString("settings")).getBoolean("use_facebook")
        }
    }

    /**
     * Reads the nested path markers.map_xxhdpi; both levels must exist.
     */
    override suspend fun getDriverIconUrl(): Resource<String> = safeFireBaseCall {
        JSONObject(firebaseRemoteConfig.getString("settings"))
            .getJSONObject("markers").getString("map_xxhdpi")
    }

    override suspend fun fetchThemeUsing(): Resource<String> {
        return safeFireBaseCall {
            return@safeFireBaseCall JSONObject(firebaseRemoteConfig.getString("settings"))
                .getString("theme")
        }
    }
}
