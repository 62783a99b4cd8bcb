/*
 * Bundles user credentials, a point count and an integer payment type sent as "payment_type";
 * gpayBody defaults to null.
 */
package ua.eldeno.client.data.requests.user

import com.google.gson.annotations.SerializedName

import ua.eldeno.client.domain.models.gpay_body.GpayBody

data class AddPointsRequest (
    val id: Int,
    val password: String,
    val points: Int,
    @SerializedName("payment_type")
    val paymentType: Int,
    val gpayBody: GpayBody? = null
)
