/*
 * Gson-mapped record of a car position, car details and a state string; the JSON key
 * drivercar_position fills driverCarPosition.
 */
package ua.eldeno.client.domain.models

import com.google.gson.annotations.SerializedName

import ua.eldeno.client.data.responses.Car

data class NearestFreeDriversResponse(@SerializedName(value = "drivercar_position")
                                      val driverCarPosition: NearestCar,
                                      val car: Car,
                                      val state: String
)
