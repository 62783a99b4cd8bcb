/*
 * Holds the single Route behind the car class map.
 */
package ua.eldeno.client.domain.models

data class CarsClassMap(
    val route: Route
)
