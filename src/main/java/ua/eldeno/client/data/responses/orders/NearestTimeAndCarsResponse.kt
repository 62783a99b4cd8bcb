/*
 * Pairs a car class id, read from class_id, with its nearest cars and their arrival time.
 */
package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName

data class NearestTimeAndCarsResponse(
    @SerializedName("class_id")
    val classId: Int,
    val cars: List<NearestCarsResponse>,
    val time: CarsClassTimeResponse
)
