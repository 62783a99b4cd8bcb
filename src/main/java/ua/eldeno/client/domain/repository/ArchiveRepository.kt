/*
 * Reads, deletes and rates archived trips, and lists addresses from past trips. Every call
 * suspends and returns a Resource, with Boolean results for deletion and rating.
 */
package ua.eldeno.client.domain.repository

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.models.ArchiveTrip
import ua.eldeno.client.domain.models.LastAddress

interface ArchiveRepository {

    suspend fun getArchiveTripList(): Resource<List<ArchiveTrip>>

    suspend fun deleteArchiveTrip(archiveId: Int): Resource<Boolean>

    suspend fun rateArchiveTrip(archiveId: Int?, dispatcherOrderUID: String?, rating: Int, comment: String?): Resource<Boolean>

    suspend fun getAddressLastTrips(): Resource<List<LastAddress>>
}
