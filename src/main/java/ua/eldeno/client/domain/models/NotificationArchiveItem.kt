/*
 * One archive list row, holding either a notification or a date.
 */
package ua.eldeno.client.domain.models

import org.joda.time.DateTime

data class NotificationArchiveItem(
    val notification: Notification? = null,
    val date: DateTime? = null
) {

    /**
     * A set notification wins; an item with neither field reports the date type.
     */
    val type: Int
        get() = if (notification != null) NotificationArchiveItemType.NOTIFICATION.value else NotificationArchiveItemType.DATE.value

    fun formatDate(): String {
        return date?.toString("dd MMM yyyy").orEmpty()
    }
}
