/*
 * Sends latitude and longitude as Doubles to find the nearest city.
 */
package ua.eldeno.client.data.requests.city

data class GetNearestCityRequest(val lat: Double, val lng: Double)
