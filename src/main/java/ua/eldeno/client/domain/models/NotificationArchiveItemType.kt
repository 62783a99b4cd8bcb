/*
 * Maps each archive row kind to a fixed Int, 0 or 1, distinct per kind.
 */
package ua.eldeno.client.domain.models

/**
 * Row kinds of the notification archive list.
 */
enum class NotificationArchiveItemType(val value: Int) {
    NOTIFICATION(0), DATE(1)
}
