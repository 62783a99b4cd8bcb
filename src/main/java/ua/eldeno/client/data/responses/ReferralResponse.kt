/*
 * Pairs a phone string with a fractional points value in one record.
 */
package ua.eldeno.client.data.responses

data class ReferralResponse(
    var phone: String,
    var points: Float
)
