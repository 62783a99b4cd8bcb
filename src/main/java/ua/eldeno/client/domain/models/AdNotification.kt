/*
 * Describes one ad notification: its kind, header text, body text and a timestamp.
 */
package ua.eldeno.client.domain.models

/**
 * timestamp is in seconds.
 */
data class AdNotification(
    val type: AdNotificationType,
    val header: String,
    val body: String,
    val timestamp: Long
) {
    enum class AdNotificationType {
        NEWS, DISCOUNT, OTHER
    }
}
