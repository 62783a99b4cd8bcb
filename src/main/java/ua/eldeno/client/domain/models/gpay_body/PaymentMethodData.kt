/*
 * Describes a payment method; info and tokenization data default to empty instances, not null.
 */
package ua.eldeno.client.domain.models.gpay_body

data class PaymentMethodData(
    var description: String? = null,
    var info: Info? = Info(),
    var tokenizationData: TokenizationData? = TokenizationData(),
    var type: String? = null
)
