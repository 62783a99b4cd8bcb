/*
 * Gives the contract for loading the additional services offered in a city, in the given language.
 */
package ua.eldeno.client.data.datasource.additional

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.AdditionalServiceResponse

interface AdditionalDataSource {

	suspend fun getAdditionalServices(languageCode: String?, cityId: Int): Resource<List<AdditionalServiceResponse>>
}
