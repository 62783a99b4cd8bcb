/*
 * Retrofit declarations for map and location work: address search by text and by coordinates, the
 * houses of a street, drivers near a point, and sharing the user's position for an order. Search
 * answers arrive wrapped in BaseResponse, so callers unwrap data before the search mappers, while
 * the driver calls return bare bodies. Driver and share calls pass the city in a City header, and
 * the search calls pass it as the city query parameter.
 */
package ua.eldeno.client.data.network.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ua.eldeno.client.data.network.BaseResponse
import ua.eldeno.client.data.responses.NearestDriversResponse
import ua.eldeno.client.data.responses.SearchAddressResponse
import ua.eldeno.client.data.responses.SearchStreetHousesResponse
import ua.eldeno.client.domain.models.NearestFreeDriversResponse

interface GeoApi {

    //Search addresses by text @GET
    @GET("/api/geo/search")
    suspend fun searchAddressByQuery(
        @Query("input") input: String?,
        @Query("city") city: Int,
        @Query("language") language: String?,
        @Query("location") location: String?
    ): Response<BaseResponse<List<SearchAddressResponse>>>

    //Search addresses by coordinates @GET
    @GET("/api/geo/reverse")
    suspend fun searchAddressByLocation(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("city") city: Int,
        @Query("language") language: String?
    ): Response<BaseResponse<List<SearchAddressResponse>>>

    //Get houses of a street @GET
    @GET("/api/geo/houses")
    suspend fun searchStreetHouses(
        @Query("street_id") streetId: String?,
        @Query("city") city: Int
    ): Response<BaseResponse<List<SearchStreetHousesResponse>>>

    //Get free drivers near a point @GET
    @GET("/api/geo/drivers/free")
    suspend fun getNearestFreeDrivers(
        @Header("City") city: Int,
        @Header("Authorization") authorization: String,
        @Query("lat") lat: Float,
        @Query("lng") lng: Float,
        @Query("radius") radius: Int
    ): Response<List<NearestFreeDriversResponse>>

    //Get drivers near a point for a car class @GET
    @GET("/api/geo/drivers")
    suspend fun getNearestDrivers(
        @Header("UserID") userId: String?,
        @Header("City") cityId: Int,
        @Header("Authorization") authorization: String?,
        @Query("lat") lat: Float,
        @Query("lng") lng: Float,
        @Query("class_id") classId: Int
    ): Response<NearestDriversResponse>

    //Share the user's position for an order @POST
    @POST("/api/geo/share")
    suspend fun shareUserGeo(
        @Header("City") cityId: Int,
        @Header("Authorization") authorization: String,
        @Query("d_order_uid") orderId: String?,
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double
    ): Response<Void>
}
