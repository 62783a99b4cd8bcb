/*
 * Suspending geo lookups: address search by text or by point, the houses of a street, and drivers
 * near a point. It also sends the user's position for an order.
 */
package ua.eldeno.client.domain.repository

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.NearestFreeDrivers
import ua.eldeno.client.domain.models.GetNearestDriversData
import ua.eldeno.client.domain.models.NearestDrivers
import ua.eldeno.client.domain.models.SearchAddress
import ua.eldeno.client.domain.models.SearchStreetHouses

interface GeoRepository {

    suspend fun searchAddressByQuery(input: String, city: Int, language: String, location: String): Resource<List<SearchAddress>>

    suspend fun searchAddressByLocation(lat: Double, lng: Double, city: Int, language: String): Resource<List<SearchAddress>>

    suspend fun searchStreetHouses(streetId: String, city: Int): Resource<List<SearchStreetHouses>>

    /**
     * Unlike the other calls, this takes Float coordinates and a radius, and returns data-layer
     * NearestFreeDrivers responses.
     */
    suspend fun getNearestFreeDrivers(lat: Float, lng: Float, radius: Int, city: Int): Resource<List<NearestFreeDrivers>>

    /**
     * Needs a user id and an authorization string besides the city, with the request described by
     * GetNearestDriversData.
     */
    suspend fun getNearestDrivers(
        userId: String,
        cityId: Int,
        authorization: String,
        getNearestDriversData: GetNearestDriversData
    ): Resource<NearestDrivers>

    suspend fun shareUserGeo(cityId: Int, orderId: String, latitude: Double, longitude: Double): Resource<Boolean>
}
