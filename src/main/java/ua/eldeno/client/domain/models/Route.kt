/*
 * Carries a route's polyline points, waypoints, duration and distance, plus a flag that defaults
 * to true for tariff selection.
 */
package ua.eldeno.client.domain.models

import com.google.android.gms.maps.model.LatLng

data class Route (
        val routeLatLng: List<LatLng> = ArrayList(),
        val waypoints: List<LatLng> = ArrayList(),
        val duration: Float = 0.0f,
        val distance: Float = 0.0f,
        val isRouteForSelectTariff: Boolean = true
)
