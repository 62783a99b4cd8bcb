/*
 * Pairs a list of NearestCar entries with one CarsClassTime value.
 */
package ua.eldeno.client.domain.models

data class NearestTimeAndCars(
  val nearestCars: List<NearestCar>,
  val nearestTime: CarsClassTime
)
