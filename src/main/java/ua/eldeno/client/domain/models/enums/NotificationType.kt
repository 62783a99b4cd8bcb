/*
 * CAR_INFO, with code 1, is the only push message kind defined.
 */
package ua.eldeno.client.domain.models.enums

/**
 * Push message kinds; msgType is sent as the msg_type extra.
 */
enum class NotificationType(val msgType: Int) {
    CAR_INFO(1)
}
