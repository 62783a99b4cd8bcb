package ua.eldeno.client.data.repo.additional

import ua.eldeno.client.data.datasource.additional.AdditionalDataSource
import ua.eldeno.client.data.mappers.toDomain
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.network.SafeApiCall
import ua.eldeno.client.data.preferences.UserPreferences
import ua.eldeno.client.domain.models.AdditionalService
import ua.eldeno.client.domain.repository.AdditionalRepository

class AdditionalRepositoryImpl(
    private val additionalDataSource: AdditionalDataSource,
    private val userPreferences: UserPreferences
) : AdditionalRepository, SafeApiCall {
    /**
     * Only Success is rebuilt. Empty, Failure and Loading are returned as the same object, so
     * callers see data-layer states exactly as they arrived.
     */
    override suspend fun getAdditionalServices(
        languageCode: String,
        cityId: Int
    ): Resource<List<AdditionalService>> = when (val response = additionalDataSource.getAdditionalServices(languageCode, cityId)) {
        is Resource.Empty,
        is Resource.Failure,
        is Resource.Loading -> response
        is Resource.Success -> Resource.Success(response.value.toDomain())
    }
}
