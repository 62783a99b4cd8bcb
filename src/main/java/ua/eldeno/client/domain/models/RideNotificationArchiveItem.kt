/*
 * Wraps either a notification or a date heading for one archive list row; the row kind comes from
 * which field is set.
 */
package ua.eldeno.client.domain.models

import org.joda.time.DateTime

data class RideNotificationArchiveItem (
        val rideNotification: RideNotification? = null,
        val date: DateTime? = null
) {
    val type: Int
        get() = if (rideNotification != null) {
            NotificationArchiveItemType.NOTIFICATION.value
        } else {
            NotificationArchiveItemType.DATE.value
        }

    fun formatDate(): String = date?.toString("dd MMM yyyy") ?: ""
}
