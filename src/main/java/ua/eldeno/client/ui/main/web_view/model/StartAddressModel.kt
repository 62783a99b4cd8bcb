/*
 * Holds a named location with its latitude and longitude as doubles.
 */
package ua.eldeno.client.ui.main.web_view.model

data class StartAddressModel(val name: String, val lat: Double, val lng: Double)
