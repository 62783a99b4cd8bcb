/*
 * Retrofit call that returns the app's language list as a bare array and takes no parameters.
 */
package ua.eldeno.client.data.network.api

import retrofit2.Response
import retrofit2.http.GET
import ua.eldeno.client.data.responses.Language

interface LanguageApi {

    //Get app languages @GET
    @GET("/api/languages")
    suspend fun getLanguageList(): Response<List<Language>>
}
