package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

import ua.eldeno.client.data.PickupPoint
import ua.eldeno.client.domain.models.NearestCar
import ua.eldeno.client.domain.models.NearestCarInfo
import ua.eldeno.client.domain.models.NearestDrivers

data class NearestDriversResponse(
    @SerializedName("search_time_per_driver")
    val searchTimePerDriver: Int,
    @SerializedName("drivers_found")
    val driversFound: Int,
    @SerializedName("pickup_point")
    val pickupPoint: PickupPoint,
    val drivers: List<NearestCarsInfoResponse>
) {
    /**
     * The map keeps the order of drivers, so an empty list gives an empty domain list.
     */
    fun toDomainNearestDrivers() = NearestDrivers(
        searchTimePerDriver,
        driversFound,
        pickupPoint,
        drivers.map {
            NearestCarInfo(
                NearestCar(
                    it.driver_position.lat,
                    it.driver_position.lng,
                    it.driver_position.timePositionedUtc ?: "",
                    it.driver_position.altitude,
                    it.driver_position.accuracy,
                    it.driver_position.bearing,
                    it.driver_position.speed,
                    it.driver_position.status
                ),
                it.id,
                it.distance
            )
        }
    )
}
