/*
 * Retrofit declarations for the trip archive: listing, deleting and rating past trips, and
 * fetching the addresses of recent trips. Every call is a POST with a request body and returns a
 * raw Response, which is the shape SafeApiCall.safeApiCall accepts. Only rating also sends an
 * Authorization header.
 */
package ua.eldeno.client.data.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ua.eldeno.client.data.requests.archive.DeleteTripRequest
import ua.eldeno.client.data.requests.archive.GetAddressLastTripsRequest
import ua.eldeno.client.data.requests.archive.GetArchiveRequest
import ua.eldeno.client.data.requests.archive.RateArchiveTripRequest
import ua.eldeno.client.data.responses.ArchiveTripResponse
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.LastAddressResponse

interface ArchiveApi {

    //Get archive of trips @POST
    @POST("/api/archive")
    suspend fun getArchiveTripList(@Body body: GetArchiveRequest): Response<ArchiveTripResponse>

    //Delete a trip from the archive @POST
    @POST("/api/archive/delete")
    suspend fun deleteArchiveTrip(@Body body: DeleteTripRequest): Response<EndpointStatusResponse>

    //Rate an archive trip @POST
    @POST("/api/archive/rate")
    suspend fun rateArchiveTrip(
        @Body body: RateArchiveTripRequest,
        @Header("Authorization") authorization: String
    ): Response<EndpointStatusResponse>

    //Get addresses of last trips @POST
    @POST("/api/archive/addresses")
    suspend fun getAddressLastTrips(@Body body: GetAddressLastTripsRequest): Response<List<LastAddressResponse>>
}
