/*
 * Carries only a locale string for the all-cities lookup.
 */
package ua.eldeno.client.data.requests.city

data class GetAllCityRequest(val locale: String)
