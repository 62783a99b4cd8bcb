/*
 * Holds a point's latitude and longitude as two non-null doubles.
 */
package ua.eldeno.client.ui.main.web_view.model

data class CoordinatesModel(val lat: Double, val lng: Double)
