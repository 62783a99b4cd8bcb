/*
 * Gson model that pairs the available car classes with map data.
 */
package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName

data class CarsClassOrderResponse(
    @SerializedName("cars_classes") val carsClasses: List<CarsClassResponse>,
    val map: MapResponse
)
