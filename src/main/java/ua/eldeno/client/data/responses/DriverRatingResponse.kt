/*
 * Wraps a driver rating that arrives as a String rather than a number.
 */
package ua.eldeno.client.data.responses

data class DriverRatingResponse(
    val rating: String
)
