/*
 * Wraps the single URL returned when the user asks to add a payment card.
 */
package ua.eldeno.client.domain.models

data class AddCardUrl(val url: String)
