/*
 * Gives the contract for loading the list of languages the server offers.
 */
package ua.eldeno.client.data.datasource.language

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.Language

interface LanguageDataSource {

  suspend fun getLanguageList(): Resource<List<Language>>
}
