/*
 * A summary of a past ride, shown in a list.
 */
package ua.eldeno.client.domain.models

import org.joda.time.DateTime

data class RideInformation(
    val orderUid: String,
    val dispatcherOrderUid: String,
    val startAddress: String?,
    val endAddress: String?,
    val rideStatus: RideStatus,
    val rideCost: Double,
    val dateTime: DateTime?
) {

    /**
     * Returns null without a date; the month abbreviation follows the default locale.
     */
    fun getTimeForAdapter(): String? = dateTime?.toString(
        "dd MMM yyyy, HH:mm"
    )

}
