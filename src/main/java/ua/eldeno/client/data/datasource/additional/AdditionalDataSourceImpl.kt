/*
 * Fetches the additional services for a language code and city id through the options API,
 * returning the result wrapped in a Resource by safeApiCall.
 */
package ua.eldeno.client.data.datasource.additional

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.network.SafeApiCall
import ua.eldeno.client.data.network.api.OptionsApi
import ua.eldeno.client.data.responses.AdditionalServiceResponse

class AdditionalDataSourceImpl(
	private val additionalService: OptionsApi
) : AdditionalDataSource, SafeApiCall {

	override suspend fun getAdditionalServices(
		languageCode: String?,
		cityId: Int
	): Resource<List<AdditionalServiceResponse>> {
		// languageCode may be null and is passed to the API unchanged.
		return safeApiCall {
			additionalService.getAdditionalServices(languageCode, cityId)
		}
	}

}
