/*
 * Mutable Google Pay response model; payment method data defaults to an empty instance.
 */
package ua.eldeno.client.domain.models.gpay_body

data class GpayBody(
    var apiVersion: Int? = null,
    var apiVersionMinor: Int? = null,
    var paymentMethodData: PaymentMethodData? = PaymentMethodData()
)
