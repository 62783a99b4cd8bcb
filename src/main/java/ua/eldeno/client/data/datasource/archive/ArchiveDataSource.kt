/*
 * Gives the contract for the user's trip history: listing, deleting and rating past trips, and
 * fetching recently used addresses. Every call needs the user id and password. Each result comes
 * wrapped in Resource.
 */
package ua.eldeno.client.data.datasource.archive

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.ArchiveTripResponse
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.LastAddressResponse

interface ArchiveDataSource {

	suspend fun getArchiveTripList(userId: Int, userPassword: String?): Resource<ArchiveTripResponse>

	suspend fun deleteArchiveTrip(userId: Int, userPassword: String?, archiveId: Int): Resource<EndpointStatusResponse>

	/**
	 * archiveId and dispatcherOrderUID are both nullable, so a rating call can carry either one or
	 * both.
	 */
	suspend fun rateArchiveTrip(
		userId: Int,
		userPassword: String?,
		archiveId: Int?,
		dispatcherOrderUID: String?,
		rating: Int,
		comment: String?
	): Resource<EndpointStatusResponse>

	suspend fun getAddressLastTrips(userId: Int, userPassword: String?): Resource<List<LastAddressResponse>>
}
