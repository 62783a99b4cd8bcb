/*
 * Turns order calls on OrderApi into Resource results by running each inside safeApiCall, so
 * callers never handle raw responses themselves. Most methods build HTTP headers from
 * UserPreferences at call time, such as city, language and user id. Methods that take a PayType
 * get their headers from the shared getHeaders helper, which also adds that pay type's
 * authorization value. Other methods send the user id and password in a request body, or send no
 * headers at all. The only state is the two injected collaborators, so methods may be called in
 * any order.
 */
package ua.eldeno.client.data.datasource.order

import ua.eldeno.client.data.network.BaseResponse
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.network.SafeApiCall
import ua.eldeno.client.data.network.api.OrderApi
import ua.eldeno.client.data.preferences.UserPreferences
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
import ua.eldeno.client.domain.models.enums.LanguageEnum
import ua.eldeno.client.domain.models.enums.PayType

/**
 * Implements both OrderDataSource and SafeApiCall, so safeApiCall is available on this and every
 * method below returns the Resource it produces.
 */
class OrderDataSourceImpl(
    private val orderService: OrderApi,
    private val userPreferences: UserPreferences
) : OrderDataSource, SafeApiCall {

    /**
     * Credentials travel in the request body here, not in headers.
     */
    override suspend fun getOrders(userId: Int, password: String, orderId: String): Resource<ListOrderResponse> {
        return safeApiCall { orderService.getOrdersList(GetOrderListRequest(userId, password, orderId)) }
    }

    override suspend fun createOrder(
        orderPayType: PayType,
        body: CreateOrderRequest
    ): Resource<CreateOrderResponse> {
        return safeApiCall {
            // getHeaders returns a read-only Map, so it is copied into a mutable one before the
            // password header can be added.
            val headers: MutableMap<String, String> = getHeaders(orderPayType).toMutableMap()

            // A missing stored password becomes an empty string, so the Userpwd header is still
            // sent, just with an empty value.
            val pass = userPreferences.getString("user_password") ?: ""

            // getHeaders sets no Userpwd key, so this adds a fifth header rather than replacing
            // one.
            headers["Userpwd"] = pass

            orderService.createOrder(headers, body)
        }
    }

    override suspend fun cancelOrder(
        dispatchingOrderUID: String,
        userCancelReason: String,
        orderPayType: PayType
    ): Resource<CancelOrderResponse> {
        // The order UID is passed as its own argument, separate from the body that carries only
        // the cancel reason.
        return safeApiCall {
            orderService.cancelOrder(
                getHeaders(orderPayType),
                dispatchingOrderUID,
                CancelOrderRequest(userCancelReason)
            )
        }
    }

    override suspend fun getOrderCost(
        orderPayType: PayType,
        body: GetCarClassRequest
    ): Resource<OrderCostResponse> {
        return safeApiCall { orderService.getOrderCost(getHeaders(orderPayType), body) }
    }

    override suspend fun getOrderComments(
        corporateId: Int,
        payTypeId: Int
    ): Resource<BaseResponse<List<OrderCommentResponse>>> {
        return safeApiCall {
            // Unlike getHeaders, this set has no UserID or Authorization and adds Payment-Type and
            // Corporate-Id as decimal strings. For example, payTypeId 2 and corporateId 0 are sent
            // as "2" and "0".
            val headers = mapOf(
                "City" to userPreferences.getInt(UserPreferences.Key.CITY_INT).toString(),
                "Accept-Language" to LanguageEnum.getEnumLanguage(
                    userPreferences.getInt(
                        UserPreferences.Key.LANG_INT
                    )
                ).locale,
                "Payment-Type" to payTypeId.toString(),
                "Corporate-Id" to corporateId.toString()
            )
            orderService.getOrderComments(headers)
        }
    }

    override suspend fun getOrderAdditional(): Resource<BaseResponse<List<OrderAdditionalResponse>>> {
        return safeApiCall {
            // Only the city and the stored language's locale are sent, with no payment or user
            // headers.
            val headers = mapOf(
                "City" to userPreferences.getInt(UserPreferences.Key.CITY_INT).toString(),
                "Accept-Language" to LanguageEnum.getEnumLanguage(
                    userPreferences.getInt(
                        UserPreferences.Key.LANG_INT
                    )
                ).locale
            )
            orderService.getOrderAdditionals(headers)
        }
    }

    override suspend fun getOrderCancelReasons(lang: String): Resource<BaseResponse<List<OrderCancelReasonsResponse>>> {
        return safeApiCall {
            // The language comes from the caller's lang argument as given, not from the stored
            // LANG_INT, so it can differ from the language other requests use.
            val headers = mapOf(
                "Accept-Language" to lang,
                "City" to userPreferences.getInt(UserPreferences.Key.CITY_INT).toString()
            )
            orderService.getOrderCancelReasons(headers)
        }
    }

    override suspend fun getCarsClass(
        orderPayType: PayType,
        body: GetCarClassRequest
    ): Resource<CarsClassOrderResponse> {
        // Uses the same headers and body type as getOrderCost but calls a different endpoint.
        return safeApiCall { orderService.getCarsClass(getHeaders(orderPayType), body) }
    }

    override suspend fun getCarsClassTabs(
        orderPayType: PayType,
        body: GetCarClassRequest
    ): Resource<BaseResponse<ClassCarTabsResponse>> {
        return safeApiCall { orderService.getCarsClassTabs(getHeaders(orderPayType), body) }
    }

    override suspend fun getNearestCarsAndTimeForClassId(
        classId: String,
        orderPayType: PayType,
        body: AddressRequest
    ): Resource<BaseResponse<NearestTimeAndCarsResponse>> {
        return safeApiCall {
            // The class id is passed to the endpoint separately from the address body.
            orderService.getNearestTimeAndCars(
                getHeaders(orderPayType), classId,
                body
            )
        }
    }

    override suspend fun deleteOrder(
        userId: Int,
        password: String,
        orderId: String
    ): Resource<EndpointStatusResponse> {
        return safeApiCall {
            // Like getOrders, this call needs no headers; the user id and password travel inside
            // the delete request body.
            orderService.deleteOrderFromFB(
                OrderDeleteRequest(
                    userId, password,
                    orderId
                )
            )
        }
    }

    override suspend fun getRoute(locations: Map<String, String>): Resource<RoutesResponse> {
        return safeApiCall {
            // The city is passed as a plain Int argument rather than as a "City" header string,
            // next to the caller's location map.
            orderService.getRouteTrip(userPreferences.getInt(UserPreferences.Key.CITY_INT), locations)
        }
    }

    override suspend fun getDriverRating(
        userId: Int,
        password: String,
        phone: String
    ): Resource<DriverRatingResponse> {
        return safeApiCall {
            orderService.getDriverRating(GetDriverRatingRequest(userId, password, phone))
        }
    }

    override suspend fun getOrderState(id: String): Resource<OrderStateResponse> {
        // Only the order id is sent, with no headers or stored preferences.
        return safeApiCall { orderService.getOrderState(id) }
    }

    override suspend fun setOrderAddedCost(
        orderUid: String,
        amount: Double,
        orderPayType: PayType
    ): Resource<SetOrderAddedCostResponse> {
        return safeApiCall {
            // Argument order here is UID, body and then headers, unlike the other calls, where
            // headers come first.
            orderService.setOrderAddedCost(
                orderUid,
                SetOrderAddedCostRequest(amount),
                getHeaders(orderPayType)
            )
        }
    }

    override suspend fun getOrderHints(orderId: String): Resource<List<OrderHintResponse>> {
        return safeApiCall {
            val headers = mapOf(
                "Accept-Language" to LanguageEnum.getEnumLanguage(
                    userPreferences.getInt(
                        UserPreferences.Key.LANG_INT
                    )
                ).locale
            )
            // Only the language header is sent alongside the order id.
            orderService.getOrderHints(orderId, headers)
        }
    }

    /**
     * Preferences are read again on every call, so a changed city or language takes effect on the
     * next request. Int preferences are turned into strings, for example city 5 is sent as "5".
     * Authorization comes straight from the PayType passed in.
     */
    private fun getHeaders(orderPayType: PayType): Map<String, String> {
        return mapOf(
            "City" to userPreferences.getInt(UserPreferences.Key.CITY_INT).toString(),
            "Accept-Language" to LanguageEnum.getEnumLanguage(
                userPreferences.getInt(
                    UserPreferences.Key.LANG_INT
                )
            ).locale,
            "UserID" to userPreferences.getInt(UserPreferences.Key.ID_INT).toString(),
            "Authorization" to orderPayType.authorization
        )
    }

}
