/*
 * Carries route data as a RoutesResponse, used as the map part of ClassCarTabsResponse.
 */
package ua.eldeno.client.data.responses.orders

data class MapResponse(
    val route: RoutesResponse
)
