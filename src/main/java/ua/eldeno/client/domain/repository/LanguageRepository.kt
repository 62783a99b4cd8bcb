/*
 * Fetches the list of available languages as data-layer Language responses.
 */
package ua.eldeno.client.domain.repository

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.Language

interface LanguageRepository {

    suspend fun getLanguageList(): Resource<List<Language>>
}
