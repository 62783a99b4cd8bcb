/*
 * Turns city and country lookups from the data source into domain models. Each method returns
 * Failure, Loading and Empty results unchanged and maps only a Success payload through a mapper
 * extension. The nearest-city lookup also saves the raw response as the current city before
 * mapping it.
 */
package ua.eldeno.client.data.repo.city

import ua.eldeno.client.data.datasource.city.CityDataSource
import ua.eldeno.client.data.mappers.toDomainCity
import ua.eldeno.client.data.mappers.toDomainCountry
import ua.eldeno.client.data.mappers.toDomainCountryShort
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.preferences.CurrentCityPreferences
import ua.eldeno.client.domain.models.City
import ua.eldeno.client.domain.models.Country
import ua.eldeno.client.domain.models.CountryShort
import ua.eldeno.client.domain.repository.CityRepository

class CityRepositoryImpl(
    private val cityDataSource: CityDataSource,
    private val currentCityPreferences: CurrentCityPreferences
) : CityRepository {
    /**
     * The when is an expression with no else branch, so it must cover every Resource case, and a
     * new case has to be handled in each method here. The country list is the only lookup that
     * takes no locale.
     */
    override suspend fun getAllCountry(): Resource<List<Country>> = when (val result = cityDataSource.getAllCountry()) {
        is Resource.Failure -> result
        is Resource.Loading -> result
        is Resource.Empty -> result
        is Resource.Success -> {
            Resource.Success(result.value.toDomainCountry())
        }
    }

    override suspend fun getAllCity(locale: String): Resource<List<City>> = when (val result = cityDataSource.getAllCity(locale)) {
        is Resource.Failure -> result
        is Resource.Loading -> result
        is Resource.Empty -> result
        is Resource.Success -> {
            Resource.Success(result.value.toDomainCity())
        }
    }

    /**
     * The data source gives countries with their cities nested, and these become CountryShort
     * models; other results return as they are.
     */
    override suspend fun getCountryWithCity(locale: String): Resource<List<CountryShort>> = when (val result = cityDataSource.getCountryWithCity(locale)) {
        is Resource.Failure -> result
        is Resource.Loading -> result
        is Resource.Empty -> result
        is Resource.Success -> {
            Resource.Success(result.value.toDomainCountryShort())
        }
    }

    override suspend fun getNearestCity(lat: Double, lng: Double): Resource<City?> = when (val result = cityDataSource.getNearestCity(
        lat, lng
    )) {
        is Resource.Failure -> result
        is Resource.Loading -> result
        is Resource.Empty -> result
        is Resource.Success -> {
            // Only a response without a responseId is a city; it becomes the current city
            if (result.value.responseId !=null) {
                // A response that carries a responseId is still a Success, but its value is null,
                // so callers must read null as "no nearest city" and not as an error.
                Resource.Success(null)
            } else {
                // The raw data-source value is stored before mapping, so the current-city
                // preference changes only when a city is actually returned.
                currentCityPreferences.put(result.value)
                Resource.Success(result.value.toDomainCity())
            }
        }
    }
}
