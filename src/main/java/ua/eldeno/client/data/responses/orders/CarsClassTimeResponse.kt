/*
 * Holds a time label with minutes and seconds and converts it to the domain CarsClassTime.
 */
package ua.eldeno.client.data.responses.orders

import ua.eldeno.client.domain.models.CarsClassTime

data class CarsClassTimeResponse(
    var text: String? = "",
    var minutes: Int,
    var seconds: Int
) {
    /**
     * A null text becomes an empty string, so the domain model never receives null.
     */
    fun toCarsClassTime(): CarsClassTime =
        CarsClassTime(
            text ?: "",
            minutes,
            seconds
        )
}
