/*
 * Gives the contract for address search and driver locations. Searches go by text query, by
 * coordinates, or by the houses on a street. They return lists wrapped in BaseResponse inside
 * Resource. Other calls fetch nearby drivers and send the user's position for an order.
 */
package ua.eldeno.client.data.datasource.geo

import ua.eldeno.client.data.network.BaseResponse
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.NearestDriversResponse
import ua.eldeno.client.data.responses.SearchAddressResponse
import ua.eldeno.client.data.responses.SearchStreetHousesResponse
import ua.eldeno.client.domain.models.GetNearestDriversData
import ua.eldeno.client.domain.models.NearestFreeDriversResponse

interface GeoDataSource {

    suspend fun searchAddressByQuery(
        input: String?,
        city: Int,
        language: String?,
        location: String?
    ): Resource<BaseResponse<List<SearchAddressResponse>>>

    suspend fun searchAddressByLocation(
        lat: Double,
        lng: Double,
        city: Int,
        language: String?
    ): Resource<BaseResponse<List<SearchAddressResponse>>>

    suspend fun searchStreetHouses(streetId: String?, city: Int): Resource<BaseResponse<List<SearchStreetHousesResponse>>>

    /**
     * Takes Float coordinates and a radius, while every other method here uses Double.
     */
    suspend fun getNearestFreeDrivers(lat: Float, lng: Float, radius: Int, city: Int): Resource<List<NearestFreeDriversResponse>>

    suspend fun getNearestDrivers(
        userId: String?,
        cityId: Int,
        authorization: String?,
        getNearestDriversData: GetNearestDriversData
    ): Resource<NearestDriversResponse>

    /**
     * Returns Resource<Void>, so callers can only learn whether the call succeeded; there is no
     * payload to read.
     */
    suspend fun shareUserGeo(cityId: Int, orderId: String?, latitude: Double, longitude: Double): Resource<Void>
}
