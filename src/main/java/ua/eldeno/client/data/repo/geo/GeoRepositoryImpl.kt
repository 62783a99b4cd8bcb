/*
 * Turns geo data source results into domain results for address search, street house lookup,
 * nearby drivers and sharing the user's location. Each method calls one data source method and
 * returns Failure, Loading and Empty unchanged. It handles the remaining case as Success, mapping
 * the payload with an extension mapper. The two address searches also check the response code:
 * only STATUS_SUCCESS yields mapped data. The repository keeps no state between calls.
 */
package ua.eldeno.client.data.repo.geo

import ua.eldeno.client.data.datasource.geo.GeoDataSource
import ua.eldeno.client.data.mappers.toDomainNearestFreeDrivers
import ua.eldeno.client.data.mappers.toDomainSearchAddress
import ua.eldeno.client.data.mappers.toDomainSearchStreetHouses
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.preferences.UserPreferences
import ua.eldeno.client.data.responses.NearestFreeDrivers
import ua.eldeno.client.domain.models.GetNearestDriversData
import ua.eldeno.client.domain.models.NearestDrivers
import ua.eldeno.client.domain.models.SearchAddress
import ua.eldeno.client.domain.models.SearchStreetHouses
import ua.eldeno.client.domain.repository.GeoRepository

/**
 * Implements GeoRepository by delegating each call to geoDataSource with the same arguments.
 */
class GeoRepositoryImpl(
    private val geoDataSource: GeoDataSource,
    private val userSharedPreferences: UserPreferences
) : GeoRepository {

    override suspend fun searchAddressByQuery(
        input: String,
        city: Int,
        language: String,
        location: String
    ): Resource<List<SearchAddress>> {
        // The three non-success variants pass through untyped as the declared return type. The
        // else branch assumes the only other variant is Success and casts to reach its value.
        return when (val resource = geoDataSource.searchAddressByQuery(input, city, language, location)) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> {
                val response = (resource as Resource.Success).value
                Resource.Success(
                    if (response.code == STATUS_SUCCESS) {
                        response.data.toDomainSearchAddress()
                    } else {
                        arrayListOf()
                    }
                )
            }
        }
    }

    override suspend fun searchAddressByLocation(
        lat: Double,
        lng: Double,
        city: Int,
        language: String
    ): Resource<List<SearchAddress>> {
        // Follows the same flow and code check as searchAddressByQuery, using coordinates in place
        // of a text query.
        return when (val resource = geoDataSource.searchAddressByLocation(lat, lng, city, language)) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> {
                val response = (resource as Resource.Success).value
                Resource.Success(
                    if (response.code == STATUS_SUCCESS) {
                        response.data.toDomainSearchAddress()
                    } else {
                        arrayListOf()
                    }
                )
            }
        }
    }

    override suspend fun searchStreetHouses(
        streetId: String,
        city: Int
    ): Resource<List<SearchStreetHouses>> {
        return when (val resource = geoDataSource.searchStreetHouses(streetId, city)) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> {
                val response = (resource as Resource.Success).value
                // Unlike the address searches, this reads response.data without checking
                // response.code, so data is mapped whatever code comes back.
                Resource.Success(response.data.toDomainSearchStreetHouses())
            }
        }
    }

    override suspend fun getNearestFreeDrivers(
        lat: Float,
        lng: Float,
        radius: Int,
        city: Int
    ): Resource<List<NearestFreeDrivers>> {
        return when (val resource = geoDataSource.getNearestFreeDrivers(lat, lng, radius, city)) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> Resource.Success((resource as Resource.Success).value.toDomainNearestFreeDrivers())
        }
    }

    override suspend fun getNearestDrivers(
        userId: String,
        cityId: Int,
        authorization: String,
        getNearestDriversData: GetNearestDriversData
    ): Resource<NearestDrivers> {
        return when (val resource = geoDataSource.getNearestDrivers(
            userId,
            cityId,
            authorization,
            getNearestDriversData
        )) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> Resource.Success((resource as Resource.Success).value.toDomainNearestDrivers())
        }
    }

    override suspend fun shareUserGeo(
        cityId: Int,
        orderId: String,
        latitude: Double,
        longitude: Double
    ): Resource<Boolean> {
        // The Success payload is dropped, and any successful call becomes true. Callers learn only
        // that the request did not fail, load or come back empty.
        return when (val resource = geoDataSource.shareUserGeo(cityId, orderId, latitude, longitude)) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> Resource.Success(true)
        }
    }

    /**
     * Values compared against response.code in the address search methods.
     */
    companion object {
        const val STATUS_SUCCESS = 0
        const val STATUS_ZERO_RESULTS = 1
    }
}
