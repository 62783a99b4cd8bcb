package ua.eldeno.client.data.network.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import ua.eldeno.client.data.responses.AdditionalServiceResponse

interface OptionsApi {

    //Get additional services of the city @GET
    @GET("/api/options/services")
    suspend fun getAdditionalServices(
        @Header("Accept-Language") languageCode: String?,
        @Query("city") cityId: Int
    ): Response<List<AdditionalServiceResponse>>
}
