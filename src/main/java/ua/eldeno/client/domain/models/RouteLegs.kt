/*
 * Groups route legs with their total duration and distance; the legs list may be null.
 */
package ua.eldeno.client.domain.models

import ua.eldeno.client.data.Leg

data class RouteLegs (
        val legs: List<Leg>? = ArrayList(),
        val duration: Double,
        val distance: Double
)
