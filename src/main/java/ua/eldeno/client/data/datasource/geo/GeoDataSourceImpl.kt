/*
 * Forwards geographic requests to the GeoApi Retrofit service: address search by text or by
 * coordinates, house lookup for a street, nearby-driver queries and sharing the user's position
 * for an order. Each method passes its service call as a lambda to safeApiCall from SafeApiCall,
 * and the result reaches the caller as a Resource. The only state is the injected service, so the
 * calls can be made in any order.
 */
package ua.eldeno.client.data.datasource.geo

import retrofit2.Response
import ua.eldeno.client.data.network.BaseResponse
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.network.SafeApiCall
import ua.eldeno.client.data.network.api.GeoApi
import ua.eldeno.client.data.responses.NearestDriversResponse
import ua.eldeno.client.data.responses.SearchAddressResponse
import ua.eldeno.client.data.responses.SearchStreetHousesResponse
import ua.eldeno.client.domain.models.GetNearestDriversData
import ua.eldeno.client.domain.models.NearestFreeDriversResponse
import ua.eldeno.client.domain.models.enums.PayType

class GeoDataSourceImpl(private val geoService: GeoApi) : GeoDataSource, SafeApiCall {

    override suspend fun searchAddressByQuery(
        input: String?,
        city: Int,
        language: String?,
        location: String?
    ): Resource<BaseResponse<List<SearchAddressResponse>>> {
        // The nullable input, language and location values go to the service unchanged; only city
        // must be given.
        return safeApiCall {
            geoService.searchAddressByQuery(
                input,
                city,
                language,
                location
            )
        }
    }

    override suspend fun searchAddressByLocation(
        lat: Double,
        lng: Double,
        city: Int,
        language: String?
    ): Resource<BaseResponse<List<SearchAddressResponse>>> {
        // Coordinates are Doubles here, while getNearestFreeDrivers takes Floats.
        return safeApiCall {
            geoService.searchAddressByLocation(
                lat,
                lng,
                city,
                language
            )
        }
    }

    override suspend fun searchStreetHouses(
        streetId: String?,
        city: Int
    ): Resource<BaseResponse<List<SearchStreetHousesResponse>>> {
        return safeApiCall {
            geoService.searchStreetHouses(
                streetId,
                city
            )
        }
    }

    override suspend fun getNearestFreeDrivers(
        lat: Float,
        lng: Float,
        radius: Int,
        city: Int
    ): Resource<List<NearestFreeDriversResponse>> {
        // The authorization value is always taken from PayType.CASH and never from the caller,
        // unlike getNearestDrivers below.
        return safeApiCall {
            geoService.getNearestFreeDrivers(
                city = city,
                authorization = PayType.CASH.authorization,
                lat = lat,
                lng = lng,
                radius = radius
            )
        }
    }

    override suspend fun getNearestDrivers(
        userId: String?,
        cityId: Int,
        authorization: String?,
        getNearestDriversData: GetNearestDriversData
    ): Resource<NearestDriversResponse> {
        // The lat, lng and classId fields of getNearestDriversData become separate service
        // arguments, while the nullable userId and authorization pass through as given.
        return safeApiCall {
            geoService.getNearestDrivers(
                userId = userId,
                cityId = cityId,
                authorization = authorization,
                lat = getNearestDriversData.lat,
                lng = getNearestDriversData.lng,
                classId = getNearestDriversData.classId
            )
        }
    }

    override suspend fun shareUserGeo(
        cityId: Int,
        orderId: String?,
        latitude: Double,
        longitude: Double
    ): Resource<Void> {
        // A named argument sits in its own positional slot here, which Kotlin accepts before later
        // positional arguments. Void means the Resource carries no usable body.
        return safeApiCall {
            geoService.shareUserGeo(
                cityId,
                authorization = PayType.CASH.authorization,
                orderId,
                latitude,
                longitude
            )
        }
    }

}
