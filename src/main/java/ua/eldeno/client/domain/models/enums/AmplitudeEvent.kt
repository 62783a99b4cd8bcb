package ua.eldeno.client.domain.models.enums

/**
 * Analytics events; eventName is what gets logged.
 */
enum class AmplitudeEvent(val eventName: String) {
    ORDER_CREATED("order_created"),
    ORDER_CANCELED("order_canceled"),
    RIDE_RATED("ride_rated")
}
