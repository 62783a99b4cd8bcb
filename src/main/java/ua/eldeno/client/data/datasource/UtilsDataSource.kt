/*
 * Declares suspending reads of remote app settings: one setup call, then getters returning URLs,
 * analytics flags and theme as Resource.
 */
package ua.eldeno.client.data.datasource

import ua.eldeno.client.data.network.Resource

interface UtilsDataSource {

    suspend fun initConfigs(): Boolean

    suspend fun getBaseUrl(): Resource<String>

    suspend fun fetchAmplitudeUsing(): Resource<Boolean>

    suspend fun fetchFacebookUsing(): Resource<Boolean>

    suspend fun getDriverIconUrl(): Resource<String>

    suspend fun fetchThemeUsing(): Resource<String>

}
