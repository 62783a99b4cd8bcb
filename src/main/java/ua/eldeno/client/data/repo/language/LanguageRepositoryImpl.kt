/*
 * Passes the language list from the data source through to callers. Failure, loading and empty
 * results are returned unchanged, and a success is rewrapped in a new Success that carries the
 * same list.
 */
package ua.eldeno.client.data.repo.language

import ua.eldeno.client.data.datasource.language.LanguageDataSource
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.Language
import ua.eldeno.client.domain.repository.LanguageRepository

class LanguageRepositoryImpl(
    private val languageDataSource: LanguageDataSource
) : LanguageRepository {
    override suspend fun getLanguageList(): Resource<List<Language>> {
        return when (val response = languageDataSource.getLanguageList()) {
            is Resource.Failure, Resource.Loading, is Resource.Empty -> response
            is Resource.Success -> {
                Resource.Success(response.value)
            }
        }
    }
}
