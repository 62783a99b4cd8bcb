/*
 * Models one order's current state so that both Gson and the Firebase Realtime Database mapper can
 * fill it from the same snake_case keys. Each property carries @SerializedName for Gson, plus
 * @get: and @set:PropertyName for Firebase, which reads and writes through the accessors. Nested
 * driver, position, address and route objects are mapped by their own classes in the same way.
 */
package ua.eldeno.client.data.responses

import com.google.firebase.database.PropertyName
import com.google.gson.annotations.SerializedName
import ua.eldeno.client.data.responses.orders.NearestCarsResponse
import ua.eldeno.client.domain.models.DriverInformation
import ua.eldeno.client.domain.models.OrderRoute

data class OrderStateResponse(
    @SerializedName("dispatching_order_uid")
    @get:PropertyName("dispatching_order_uid")
    @set:PropertyName("dispatching_order_uid")
    var dispatcherOrderUID: String = "",

    @SerializedName("order_cost")
    @get:PropertyName("order_cost")
    @set:PropertyName("order_cost")
    var orderCost: String = "",


    @SerializedName("discount_value")
    @get:PropertyName("discount_value")
    @set:PropertyName("discount_value")
    var discountValue: String = "0",

    @SerializedName("add_cost")
    @get:PropertyName("add_cost")
    @set:PropertyName("add_cost")
    var addCost: String = "",

    var currency: String = "",

    @SerializedName("order_car_info")
    @get:PropertyName("order_car_info")
    @set:PropertyName("order_car_info")
    var orderCarInfo: String = "",


    @SerializedName("driver_phone")
    @get:PropertyName("driver_phone")
    @set:PropertyName("driver_phone")
    var driverPhone: String = "",

    @SerializedName("required_time")
    @get:PropertyName("required_time")
    @set:PropertyName("required_time")
    var requiredTime: String = "",
    @SerializedName("required_time_car")
    @get:PropertyName("required_time_car")
    @set:PropertyName("required_time_car")
    var requiredTimeCar: String = "",
    @SerializedName("arrived_time_car")
    @get:PropertyName("arrived_time_car")
    @set:PropertyName("arrived_time_car")
    var arrivedTimeCar: String = "",
    @SerializedName("close_reason")
    @get:PropertyName("close_reason")
    @set:PropertyName("close_reason")
    var closeReason: Int = 0,


    @SerializedName("cancel_reason_comment")
    @get:PropertyName("cancel_reason_comment")
    @set:PropertyName("cancel_reason_comment")
    var cancelReasonComment: String? = "",

    @SerializedName("order_is_archive")
    @get:PropertyName("order_is_archive")
    @set:PropertyName("order_is_archive")
    var orderIsArchive: Boolean = false,

    @SerializedName("drivercar_position")
    @get:PropertyName("drivercar_position")
    @set:PropertyName("drivercar_position")
    var driverCarPosition: NearestCarsResponse?=null,


    @SerializedName("route_address_from_coord")
    @get:PropertyName("route_address_from_coord")
    @set:PropertyName("route_address_from_coord")
    var routeAddressFrom: AddressTripResponse? = null,

    @SerializedName("route_address_to_coord")
    @get:PropertyName("route_address_to_coord")
    @set:PropertyName("route_address_to_coord")
    var routeAddressTo: AddressTripResponse? = null,

    @SerializedName("execution_status")
    @get:PropertyName("execution_status")
    @set:PropertyName("execution_status")
    var executionStatus: String = "",

    @SerializedName("driver_execution_status")
    @get:PropertyName("driver_execution_status")
    @set:PropertyName("driver_execution_status")
    var driverExecutionStatus: Int = 0,


    @SerializedName("driver")
    @get:PropertyName("driver")
    @set:PropertyName("driver")
    var driverInfo: DriverInformation? = null,

    @SerializedName("route")
    @get:PropertyName("route")
    @set:PropertyName("route")
    var orderRoute: List<OrderRoute>? = null,


    @SerializedName("payment_type")
    @get:PropertyName("payment_type")
    @set:PropertyName("payment_type")
    var paymentType: Int = 0,

    @SerializedName("car_class_id")
    @get:PropertyName("car_class_id")
    @set:PropertyName("car_class_id")
    var carClassId: Int = 0,

    @SerializedName("create_time")
    @get:PropertyName("create_time")
    @set:PropertyName("create_time")
    var createTime: Long = 0L
)
