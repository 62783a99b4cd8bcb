/*
 * BAD sends 1 and GOOD sends 5; no middle values exist.
 */
package ua.eldeno.client.domain.models.enums

/**
 * Trip rating as sent to the server.
 */
enum class RateType(val ratingValue: Int) {
    BAD(1),
    GOOD(5)
}
