/*
 * Holds one discount offer parsed from JSON by Gson, without the HeadResponse status and message
 * fields that the address responses inherit.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Annotated properties read snake_case JSON keys and the rest match keys by name; is_active
 * arrives as an Int, not a Boolean.
 */
data class DiscountResponse(
    val id: Int,
    val title: String,
    val description: String,
    @SerializedName("icon_image_url")
    val iconImageUrl: String,
    val name: String,
    @SerializedName("image_url")
    val imageUrl: String,
    val body: String,
    @SerializedName("dt_till")
    val validUntil: Long,
    @SerializedName("is_active")
    val isActive: Int,
    @SerializedName("max_discount")
    val maxDiscount: Int,
    @SerializedName("discount_percent")
    val discountPercent: Int,
    @SerializedName("order_count")
    val orderCount: Int,
    @SerializedName("order_left_count")
    val orderLeftCount: Int,
    val coverage: String,
    @SerializedName("payment_types")
    val paymentTypes: String
)
