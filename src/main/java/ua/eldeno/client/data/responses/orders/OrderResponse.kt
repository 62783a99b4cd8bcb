/*
 * Holds one order as Gson builds it from a JSON response: @SerializedName ties each annotated
 * property to its snake_case key, the route arrives as a nested list of AddressTripResponse, and
 * extending HeadResponse adds that type's fields to every order.
 */
package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName
import ua.eldeno.client.data.responses.AddressTripResponse
import ua.eldeno.client.data.responses.HeadResponse

/**
 * Gson fills these properties by reflection, not through this constructor, because the class has
 * no no-argument constructor; a key missing from the JSON therefore leaves its property at the JVM
 * default, null for String and List, even though the types are non-null. Watch for renamed keys:
 * driverRating is read from driver_rating_float. Costs are split by type: orderCost is a String,
 * while addCost and discountValue are Floats.
 */
data class OrderResponse(
    var id: Int,
    @SerializedName("d_order_uid")
    var dOrderUid: String,
    @SerializedName("city_id")
    var cityId: Int,
    var city: String,
    @SerializedName("create_date")
    var createDate: String,
    var reservation: Int,
    @SerializedName("pay_bonus")
    var payBonus: Int,
    @SerializedName("pay_card")
    var payCard: Int,
    @SerializedName("pay_gpay")
    var payGpay: Int,
    @SerializedName("required_time")
    var requiredTime: String,
    @SerializedName("order_cost")
    var orderCost: String, //order_cost
    @SerializedName("order_car_info")
    var orderCarInfo: String,
    @SerializedName("driver_phone")
    var driverPhone: String,
    @SerializedName("required_time_car")
    var requiredTimeCar: String,
    @SerializedName("driver_rating_float")
    var driverRating: Float,

    var lat: Float,
    var lng: Float,
    @SerializedName("from_address")
    var fromAddress: String,
    @SerializedName("from_house")
    var fromHouse: String,
    @SerializedName("from_entrance")
    var fromEntrance: String,
    @SerializedName("to_lat")
    var toLat: Float,
    @SerializedName("to_lng")
    var toLng: Float,
    @SerializedName("to_address")
    var toAddress: String,
    @SerializedName("to_house")
    var toHouse: String,
    var comment: String,
    var minibus: Int,
    var wagon: Int,
    var premium: Int,
    var baggage: Int,
    var animal: Int,
    var counditioner: Int,
    @SerializedName("courier_delivery")
    var courierDelivery: Int,
    var terminal: Int,
    var receipt: Int,
    @SerializedName("add_cost")
    var addCost: Float,
    @SerializedName("user_full_name")
    var userFullName: String,
    @SerializedName("user_phone")
    var userPhone: String,
    var route: List<AddressTripResponse>,
    @SerializedName("execution_status")
    var executionStatus: String,


    @SerializedName("driver_execution_status")
    var driverExecutionStatus: Int,
    @SerializedName("close_reason")
    var closeReason: Int,
    @SerializedName("payment_type")
    var paymentType: Int,
    @SerializedName("order_is_archive")
    val orderIsArchive: Int,
    @SerializedName("is_discount")
    val isDiscount: Int,
    @SerializedName("discount_value")
    val discountValue: Float,
    @SerializedName("corporate_id")
    var corporateId: Int

    ) : HeadResponse()
