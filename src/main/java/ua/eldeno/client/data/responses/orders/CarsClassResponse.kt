/*
 * Describes one car class offered for an order, as Gson maps it from JSON. It covers identity and
 * display text, pricing with additional-cost fields, discount terms, nearby cars, images and
 * timing. Yes/no-style values such as changeable cost, discount and flexibility arrive as Int
 * rather than Boolean.
 */
package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName
import ua.eldeno.client.data.responses.HeadResponse
import ua.eldeno.client.utils.gson.Skip

/**
 * The cost fields are var, so they can change after parsing. customAddCost and minimumAddCost have
 * no SerializedName, so Gson matches them by their own names. The time list carries the project's
 * Skip annotation.
 */
data class CarsClassResponse(
    @SerializedName("class_id") val id: Int,
    val name: String?,
    @SerializedName("short_desc") val shortDesc: String?,
    val seats: String?,
    @SerializedName("image_root") val imageRootUrl: String?,
    @SerializedName("order_cost") var orderCost: Double,
    @SerializedName("add_cost") var addCost: Double,
    @SerializedName("recommended_add_cost") var recommendedAddCost: Double,
    @SerializedName("is_changeable_cost") var isChangeableCost: Int,
    val currency: String?,
    @SerializedName("is_discount") val isDiscount: Int,
    @SerializedName("discount_uid") val discountUid: Int?,
    @SerializedName("discount_percent") val discountPercents: Int,
    @SerializedName("discount_value") val discountValue: Int,
    @SerializedName("max_discount") val maxDiscount: Int,
    @SerializedName("discount_payment_types") val discountPaymentTypes: String?,
    @SerializedName("is_flexible") val isFlexible: Int,
    @SerializedName("tariff_name") val tariffName: String?,
    @SerializedName("cars") val nearestCars: List<NearestCarsResponse>?,
    @SerializedName("time") @Skip val carClassTime: List<CarsClassTimeResponse>?,
    @SerializedName("images") val carClassImages: Map<String, String>?,
    var customAddCost: Double,
    @SerializedName("image_url") val url: String?,
    var minimumAddCost: Double,
    @SerializedName("animation_id") val animationId: Int = 0
) : HeadResponse()
