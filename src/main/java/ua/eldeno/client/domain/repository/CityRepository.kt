/*
 * Loads countries and cities, localized by locale, and finds the city nearest a coordinate; the
 * City result of getNearestCity is nullable.
 */
package ua.eldeno.client.domain.repository

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.models.City
import ua.eldeno.client.domain.models.Country
import ua.eldeno.client.domain.models.CountryShort

interface CityRepository {

    suspend fun getAllCountry(): Resource<List<Country>>

    suspend fun getAllCity(locale: String): Resource<List<City>>

    suspend fun getCountryWithCity(locale: String): Resource<List<CountryShort>>

    suspend fun getNearestCity(lat: Double, lng: Double): Resource<City?>
}
