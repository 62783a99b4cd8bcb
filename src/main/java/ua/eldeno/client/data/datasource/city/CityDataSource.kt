/*
 * Gives the contract for loading countries and cities, localized by the locale where one is
 * passed. It also finds the city nearest to a coordinate pair.
 */
package ua.eldeno.client.data.datasource.city

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.CityResponse
import ua.eldeno.client.data.responses.CountryResponse
import ua.eldeno.client.data.responses.CountryShortResponse

interface CityDataSource {

    suspend fun getAllCountry(): Resource<List<CountryResponse>>

    suspend fun getAllCity(locale: String): Resource<List<CityResponse>>

    suspend fun getCountryWithCity(locale: String): Resource<List<CountryShortResponse>>

    suspend fun getNearestCity(lat: Double, lng: Double): Resource<CityResponse>
}
