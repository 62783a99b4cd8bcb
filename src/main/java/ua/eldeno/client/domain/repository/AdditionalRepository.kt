/*
 * Loads a city's additional services in a given language, wrapped in a Resource result.
 */
package ua.eldeno.client.domain.repository

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.models.AdditionalService

interface AdditionalRepository {

    suspend fun getAdditionalServices(languageCode: String, cityId: Int): Resource<List<AdditionalService>>
}
