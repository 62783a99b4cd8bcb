/*
 * Defines a single click action, which opens car information.
 */
package ua.eldeno.client.domain.models.enums

/**
 * Intent actions of notification clicks.
 */
enum class NotificationClickAction {
    OPEN_CARINFO
}
