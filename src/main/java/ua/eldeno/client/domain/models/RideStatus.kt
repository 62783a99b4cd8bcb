/*
 * Picks a ride's status from four flags, and each status maps to one drawable returned by
 * getIconResId.
 */
package ua.eldeno.client.domain.models

import ua.eldeno.client.R

enum class RideStatus(private val iconResId: Int) {
    IN_PROGRESS(R.drawable.ic_ride_in_progress),
    PLANNED(R.drawable.ic_ride_is_planned),
    CORPORATE(R.drawable.ic_ride_corporate),
    COMPLETED(R.drawable.ic_ride_is_done),
    CANCELED(R.drawable.ic_ride_is_canceled);

    fun getIconResId(): Int = iconResId

    companion object {
        /**
         * A canceled ride wins, then a finished one (corporate or completed); an active one is
         * planned when reserved, else in progress.
         */
        fun getStatus(isCorporate: Boolean, isReservation: Boolean, isArchive: Boolean, isCanceled: Boolean): RideStatus =
            when {
                isCanceled -> CANCELED
                isArchive -> if (isCorporate) CORPORATE else COMPLETED
                // isReservation is checked only for rides that are not archived: (false, true,
                // true, false) gives COMPLETED, not PLANNED.
                isReservation -> PLANNED
                else -> IN_PROGRESS
            }
    }
}
