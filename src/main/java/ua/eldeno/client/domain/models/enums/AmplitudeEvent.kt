package ua.eldeno.client.domain.models.enums

/**
 * Analytics events logged through BaseActivity.logAmplitudeEvent.
 */
enum class AmplitudeEvent
