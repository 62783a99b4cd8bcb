/*
 * Carries the payment token and its type, both null by default.
 */
package ua.eldeno.client.domain.models.gpay_body

data class TokenizationData(
    var token: String? = null,
    var type: String? = null
)
