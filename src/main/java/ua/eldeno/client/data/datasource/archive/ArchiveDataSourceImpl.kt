/*
 * Turns a user's archive operations (listing past trips, deleting or rating one, and listing
 * addresses of recent trips) into request objects for the archive API. Every method takes the
 * user's id and password, builds its request and calls the API inside safeApiCall, so callers get
 * a Resource rather than the raw response. No state is kept between calls apart from the injected
 * API.
 */
package ua.eldeno.client.data.datasource.archive

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.network.SafeApiCall
import ua.eldeno.client.data.network.api.ArchiveApi
import ua.eldeno.client.data.requests.archive.DeleteTripRequest
import ua.eldeno.client.data.requests.archive.GetAddressLastTripsRequest
import ua.eldeno.client.data.requests.archive.GetArchiveRequest
import ua.eldeno.client.data.requests.archive.RateArchiveTripRequest
import ua.eldeno.client.data.responses.ArchiveTripResponse
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.LastAddressResponse
import ua.eldeno.client.domain.models.enums.PayType

class ArchiveDataSourceImpl(
	private val archiveService: ArchiveApi
) : ArchiveDataSource, SafeApiCall {

	override suspend fun getArchiveTripList(
		userId: Int,
		userPassword: String?
	): Resource<ArchiveTripResponse> {
		return safeApiCall {
			// Each request is built inside safeApiCall, so every method here returns its result
			// only wrapped in a Resource; a null userPassword is sent as an empty string.
			val request = GetArchiveRequest(
				id = userId,
				password = userPassword.orEmpty()
			)
			archiveService.getArchiveTripList(request)
		}
	}

	override suspend fun deleteArchiveTrip(
		userId: Int,
		userPassword: String?,
		archiveId: Int
	): Resource<EndpointStatusResponse> {
		return safeApiCall {
			val request = DeleteTripRequest(
				id = userId,
				password = userPassword.orEmpty(),
				archiveId = archiveId
			)
			archiveService.deleteArchiveTrip(request)
		}
	}

	/**
	 * archiveId and dispatcherOrderUID are passed through as given, null included, while a null
	 * comment, like the password, is sent as an empty string.
	 */
	override suspend fun rateArchiveTrip(
		userId: Int,
		userPassword: String?,
		archiveId: Int?,
		dispatcherOrderUID: String?,
		rating: Int,
		comment: String?
	): Resource<EndpointStatusResponse> {
		return safeApiCall {
			val request = RateArchiveTripRequest(
				id = userId,
				password = userPassword.orEmpty(),
				archiveId = archiveId,
				dispatcherOrderUID = dispatcherOrderUID,
				rating = rating,
				comment = comment.orEmpty()
			)
			// The second argument is always the authorization value of PayType.CASH, since this
			// method takes no pay type.
			archiveService.rateArchiveTrip(
				request,
				PayType.CASH.authorization
			)
		}
	}

	override suspend fun getAddressLastTrips(
		userId: Int,
		userPassword: String?
	): Resource<List<LastAddressResponse>> {
		return safeApiCall {
			// The request carries only the credentials, and the list of last addresses comes back
			// inside the Resource.
			val request = GetAddressLastTripsRequest(
				id = userId,
				password = userPassword.orEmpty(),
			)
			archiveService.getAddressLastTrips(request)
		}
	}

}
