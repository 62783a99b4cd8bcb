package ua.eldeno.client.domain.models

/**
 * points defaults to 0f, so a referral may carry only a phone.
 */
data class Referral(
    // Referral phone
    val phone: String,

    // Points for referral
    val points: Float = 0f
)
