/*
 * Carries a Float position and a class id for a nearest-drivers query.
 */
package ua.eldeno.client.domain.models

data class GetNearestDriversData(
    val lat: Float,
    val lng: Float,
    val classId: Int
)
