/*
 * Gson-mapped user summary where each JSON key fills one property. Scalars stay null when absent,
 * and orders starts as an empty list, ready for conversion to the domain model.
 */
package ua.eldeno.client.data.responses.user_short

import com.google.gson.annotations.SerializedName

data class UserShortResponse(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("city")
    var cityId: Int? = null,

    @SerializedName("is_discount")
    var isDiscount: Int? = null,

    @SerializedName("discount_percent")
    var discountPercent: Int? = null,

    @SerializedName("discount_uid")
    var discountUid: Int? = null,

    @SerializedName("orders_count")
    var ordersCount: Int? = null,

    @SerializedName("orders")
    var orders: List<OrderShortResponse> = ArrayList(),
)
