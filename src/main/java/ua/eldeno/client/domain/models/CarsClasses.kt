/*
 * Pairs a list of car classes with a CarsClassMap route value.
 */
package ua.eldeno.client.domain.models

data class CarsClasses(
    val carsClasses: List<CarClass>,
    val route: CarsClassMap
)
