/*
 * Gives the contract for the whole order lifecycle: looking up comments, extras and cancel
 * reasons, pricing and car classes, creating and cancelling orders, and tracking state and hints.
 * Most pricing and ordering calls take a PayType next to the request body, so the same body can be
 * sent under different payment types. Each result comes wrapped in Resource, and list lookups are
 * also wrapped in BaseResponse. Order ids here are Strings, while archive trips use an Int
 * archiveId.
 */
package ua.eldeno.client.data.datasource.order

import ua.eldeno.client.data.network.BaseResponse
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.requests.order.AddressRequest
import ua.eldeno.client.data.requests.order.CreateOrderRequest
import ua.eldeno.client.data.requests.order.GetCarClassRequest
import ua.eldeno.client.data.responses.DriverRatingResponse
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.OrderStateResponse
import ua.eldeno.client.data.responses.SetOrderAddedCostResponse
import ua.eldeno.client.data.responses.orders.CancelOrderResponse
import ua.eldeno.client.data.responses.orders.CarsClassOrderResponse
import ua.eldeno.client.data.responses.orders.ClassCarTabsResponse
import ua.eldeno.client.data.responses.orders.CreateOrderResponse
import ua.eldeno.client.data.responses.orders.ListOrderResponse
import ua.eldeno.client.data.responses.orders.NearestTimeAndCarsResponse
import ua.eldeno.client.data.responses.orders.OrderAdditionalResponse
import ua.eldeno.client.data.responses.orders.OrderCancelReasonsResponse
import ua.eldeno.client.data.responses.orders.OrderCommentResponse
import ua.eldeno.client.data.responses.orders.OrderCostResponse
import ua.eldeno.client.data.responses.orders.OrderHintResponse
import ua.eldeno.client.data.responses.orders.RoutesResponse
import ua.eldeno.client.domain.models.enums.PayType

interface OrderDataSource {

    suspend fun getOrders(userId: Int, password: String, orderId: String): Resource<ListOrderResponse>

    /**
     * The pay type is passed separately from CreateOrderRequest, so callers must supply it even
     * when the body is complete.
     */
    suspend fun createOrder(orderPayType: PayType, body: CreateOrderRequest): Resource<CreateOrderResponse>

    /**
     * Identifies the order by its dispatching UID. The cancel reason text is sent together with
     * the pay type.
     */
    suspend fun cancelOrder(
        dispatchingOrderUID: String,
        userCancelReason: String,
        orderPayType: PayType
    ): Resource<CancelOrderResponse>

    /**
     * getOrderCost, getCarsClass and getCarsClassTabs all take a GetCarClassRequest, so a single
     * request can price an order and list its car classes.
     */
    suspend fun getOrderCost(orderPayType: PayType, body: GetCarClassRequest): Resource<OrderCostResponse>

    suspend fun getOrderComments(corporateId: Int, payTypeId: Int): Resource<BaseResponse<List<OrderCommentResponse>>>

    suspend fun getOrderAdditional(): Resource<BaseResponse<List<OrderAdditionalResponse>>>

    suspend fun getOrderCancelReasons(lang: String): Resource<BaseResponse<List<OrderCancelReasonsResponse>>>

    suspend fun getCarsClass(orderPayType: PayType, body: GetCarClassRequest): Resource<CarsClassOrderResponse>

    suspend fun getCarsClassTabs(orderPayType: PayType, body: GetCarClassRequest): Resource<BaseResponse<ClassCarTabsResponse>>

    /**
     * Looks up the nearest cars and the waiting time for one car class, using only an
     * AddressRequest rather than the full class request.
     */
    suspend fun getNearestCarsAndTimeForClassId(
        classId: String,
        orderPayType: PayType,
        body: AddressRequest
    ): Resource<BaseResponse<NearestTimeAndCarsResponse>>

    /**
     * Unlike cancelOrder, this call needs the user id and password along with the String orderId.
     */
    suspend fun deleteOrder(userId: Int, password: String, orderId: String): Resource<EndpointStatusResponse>

    /**
     * Takes the route's points as a string map of query values.
     */
    suspend fun getRoute(locations: Map<String, String>): Resource<RoutesResponse>

    suspend fun getDriverRating(userId: Int, password: String, phone: String): Resource<DriverRatingResponse>

    suspend fun getOrderState(id: String): Resource<OrderStateResponse>

    /**
     * amount is a Double, and is sent with the same PayType the order uses.
     */
    suspend fun setOrderAddedCost(orderUid: String, amount: Double, orderPayType: PayType): Resource<SetOrderAddedCostResponse>

    suspend fun getOrderHints(orderId: String): Resource<List<OrderHintResponse>>
}
