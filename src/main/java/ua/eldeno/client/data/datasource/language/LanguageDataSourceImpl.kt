/*
 * Fetches the language list from LanguageApi through safeApiCall, so callers receive a Resource
 * wrapping the list rather than the raw response.
 */
package ua.eldeno.client.data.datasource.language

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.network.SafeApiCall
import ua.eldeno.client.data.network.api.LanguageApi
import ua.eldeno.client.data.responses.Language

class LanguageDataSourceImpl(
  private val languageService: LanguageApi
): LanguageDataSource, SafeApiCall {

  override suspend fun getLanguageList(): Resource<List<Language>> {
    return safeApiCall {
      languageService.getLanguageList()
    }
  }

}
