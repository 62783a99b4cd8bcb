/*
 * Retrofit declarations for the order life cycle. They cover listing orders, pricing and creating
 * them, and reading comments, additionals, cancel reasons and car classes. They also follow an
 * order's state, route, hints and driver rating, add cost, and cancel or delete orders. Most calls
 * take a header map built by the caller, so what each one sends is decided outside this interface.
 * Some answers are wrapped in BaseResponse and need data unwrapped, while others are bare bodies.
 * All of them come back as raw Response objects for SafeApiCall.safeApiCall.
 */
package ua.eldeno.client.data.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import ua.eldeno.client.data.network.BaseResponse
import ua.eldeno.client.data.requests.order.AddressRequest
import ua.eldeno.client.data.requests.order.CancelOrderRequest
import ua.eldeno.client.data.requests.order.CreateOrderRequest
import ua.eldeno.client.data.requests.order.GetCarClassRequest
import ua.eldeno.client.data.requests.order.GetDriverRatingRequest
import ua.eldeno.client.data.requests.order.GetOrderListRequest
import ua.eldeno.client.data.requests.order.OrderDeleteRequest
import ua.eldeno.client.data.requests.order.SetOrderAddedCostRequest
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

interface OrderApi {

    //Get user orders @POST
    @POST("/api/orders")
    suspend fun getOrdersList(@Body body: GetOrderListRequest): Response<ListOrderResponse>

    //Create an order @POST
    @POST("/api/order/create")
    suspend fun createOrder(
        @HeaderMap headers: Map<String, String>,
        @Body body: CreateOrderRequest
    ): Response<CreateOrderResponse>

    //Cancel an order @POST
    @POST("/api/order/{uid}/cancel")
    suspend fun cancelOrder(
        @HeaderMap headers: Map<String, String>,
        @Path("uid") dispatchingOrderUID: String,
        @Body body: CancelOrderRequest
    ): Response<CancelOrderResponse>

    //Get the order cost @POST
    @POST("/api/order/cost")
    suspend fun getOrderCost(
        @HeaderMap headers: Map<String, String>,
        @Body body: GetCarClassRequest
    ): Response<OrderCostResponse>

    //Get order comments (wishes) @GET
    @GET("/api/order/comments")
    suspend fun getOrderComments(
        @HeaderMap headers: Map<String, String>
    ): Response<BaseResponse<List<OrderCommentResponse>>>

    //Get order additionals @GET
    @GET("/api/order/additionals")
    suspend fun getOrderAdditionals(
        @HeaderMap headers: Map<String, String>
    ): Response<BaseResponse<List<OrderAdditionalResponse>>>

    //Get cancel reasons @GET
    @GET("/api/order/cancel/reasons")
    suspend fun getOrderCancelReasons(
        @HeaderMap headers: Map<String, String>
    ): Response<BaseResponse<List<OrderCancelReasonsResponse>>>

    //Get car classes with their costs @POST
    @POST("/api/order/classes")
    suspend fun getCarsClass(
        @HeaderMap headers: Map<String, String>,
        @Body body: GetCarClassRequest
    ): Response<CarsClassOrderResponse>

    //Get car classes grouped in tabs @POST
    @POST("/api/order/classes/tabs")
    suspend fun getCarsClassTabs(
        @HeaderMap headers: Map<String, String>,
        @Body body: GetCarClassRequest
    ): Response<BaseResponse<ClassCarTabsResponse>>

    //Get nearest cars and arrival time of a class @POST
    @POST("/api/order/classes/{classId}/nearest")
    suspend fun getNearestTimeAndCars(
        @HeaderMap headers: Map<String, String>,
        @Path("classId") classId: String,
        @Body body: AddressRequest
    ): Response<BaseResponse<NearestTimeAndCarsResponse>>

    //Delete an order from Firebase @POST
    @POST("/api/order/delete")
    suspend fun deleteOrderFromFB(@Body body: OrderDeleteRequest): Response<EndpointStatusResponse>

    //Get the route between points @GET
    @GET("/api/route")
    suspend fun getRouteTrip(
        @Header("City") city: Int,
        @QueryMap locations: Map<String, String>
    ): Response<RoutesResponse>

    //Get driver rating @POST
    @POST("/api/driver/rating")
    suspend fun getDriverRating(@Body body: GetDriverRatingRequest): Response<DriverRatingResponse>

    //Get order state @GET
    @GET("/api/order/{id}/state")
    suspend fun getOrderState(@Path("id") id: String): Response<OrderStateResponse>

    //Add cost to an order @POST
    @POST("/api/order/{uid}/cost/add")
    suspend fun setOrderAddedCost(
        @Path("uid") orderUid: String,
        @Body body: SetOrderAddedCostRequest,
        @HeaderMap headers: Map<String, String>
    ): Response<SetOrderAddedCostResponse>

    //Get order hints @GET
    @GET("/api/order/{id}/hints")
    suspend fun getOrderHints(
        @Path("id") orderId: String,
        @HeaderMap headers: Map<String, String>
    ): Response<List<OrderHintResponse>>
}
