/*
 * Card details and network fields, both nullable and null by default.
 */
package ua.eldeno.client.domain.models.gpay_body

data class Info(
    var cardDetails: String? = null,
    var cardNetwork: String? = null
)
