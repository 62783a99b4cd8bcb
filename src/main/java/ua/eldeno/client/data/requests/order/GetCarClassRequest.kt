/*
 * Describes the JSON body of an order request carrying the trip route, customer contact, timing,
 * extras, payment details and the chosen car class. Gson writes each property under the key given
 * in its SerializedName annotation. Where no annotation is given, the Kotlin property name itself
 * becomes the key, as with reservation, comment or taxiColumnId.
 */
package ua.eldeno.client.data.requests.order

import com.google.gson.annotations.SerializedName

/**
 * Option flags and counts default to false or zero, so callers only name the extras they set.
 * Nullable properties without a default, such as gpayBody or discountUid, must still be passed,
 * even as null.
 */
data class GetCarClassRequest(
    @SerializedName("user_full_name")
    val userFullName: String?,
    @SerializedName("user_phone")
    val userPhone: String?,
    @SerializedName("is_delivery")
    val isDelivery: Int?,
    val reservation: Boolean,
    @SerializedName("required_time")
    val requiredTime: String?,
    val comment: String?,
    val minibus: Boolean? = false,
    val wagon: Boolean? = false,
    val premium: Boolean? = false,
    @SerializedName("flexible_tariff_name")
    val flexibleTariffName: String?,
    val baggage: Boolean? = false,
    val animal: Boolean? = false,
    val conditioner: Boolean? = false,
    @SerializedName("courier_delivery")
    val courierDelivery: Boolean? = false,
    @SerializedName("route_undefined")
    val routeUndefined: Boolean?,
    val terminal: Boolean? = false,
    val receipt: Boolean? = false,
    val route: List<AddressRouteRequest>,
    @SerializedName("route_address_entrance_from")
    val routeAddressEntranceFrom: String?,
    @SerializedName("add_cost")
    val addCost: Float = 0.0F,
    val taxiColumnId: Int = 0,
    @SerializedName("baby_chair")
    val babyChair: Int? = 0,
    @SerializedName("meeting_sign")
    val meetingSign: Int? = 0,
    @SerializedName("need_route")
    val needRoute: Boolean? = false,
    @SerializedName("payment_type")
    val paymentType: Int? = 0,
    @SerializedName("gpay_body")
    val gpayBody: String?,
    @SerializedName("app_registration_token")
    val appRegistrationToken: String?,
    @SerializedName("discount_uid")
    val discountUid: Int?,
    @SerializedName("car_class_id")
    val selectedCarClassId: Int
){
}
