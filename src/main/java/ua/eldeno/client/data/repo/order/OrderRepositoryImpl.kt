/*
 * Turns order-related calls on OrderDataSource into domain results for the OrderRepository
 * interface. Each method builds its request from domain models through the mappers, from values
 * stored in UserPreferences, or from its own arguments. It then calls one data-source method and
 * returns Failure, Loading and Empty results unchanged, while a Success payload is mapped to a
 * domain model. Some methods also reduce a response code to a Boolean or turn it into a Failure.
 * The class keeps no state of its own; client id, password, phone and the current dispatcher order
 * UID are read from preferences on every call that needs them.
 */
package ua.eldeno.client.data.repo.order

import com.google.android.gms.maps.model.LatLng
import ua.eldeno.client.data.datasource.order.OrderDataSource
import ua.eldeno.client.data.mappers.toCreateOrderRequest
import ua.eldeno.client.data.mappers.toDataModel
import ua.eldeno.client.data.mappers.toDomain
import ua.eldeno.client.data.mappers.toDomainNearestCarsResponse
import ua.eldeno.client.data.mappers.toDomainOrderAdditionalResponse
import ua.eldeno.client.data.mappers.toDomainOrderCancelReasonsResponse
import ua.eldeno.client.data.mappers.toDomainOrderCommentResponse
import ua.eldeno.client.data.mappers.toDomainOrderState
import ua.eldeno.client.data.mappers.toDomainOrdersList
import ua.eldeno.client.data.mappers.toDomainTabs
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.preferences.UserPreferences
import ua.eldeno.client.data.preferences.UserPreferences.Key
import ua.eldeno.client.data.requests.order.AddressRequest
import ua.eldeno.client.data.requests.order.AddressRouteRequest
import ua.eldeno.client.domain.models.CarTabsOrder
import ua.eldeno.client.domain.models.CarsClasses
import ua.eldeno.client.domain.models.CreateOrderSuccess
import ua.eldeno.client.domain.models.FoundAddress
import ua.eldeno.client.domain.models.NearestTimeAndCars
import ua.eldeno.client.domain.models.OrderAdditional
import ua.eldeno.client.domain.models.OrderCancelReason
import ua.eldeno.client.domain.models.OrderComment
import ua.eldeno.client.domain.models.OrderCost
import ua.eldeno.client.domain.models.OrderHint
import ua.eldeno.client.domain.models.OrderInformation
import ua.eldeno.client.domain.models.OrderState
import ua.eldeno.client.domain.models.Route
import ua.eldeno.client.domain.models.SetOrderAddedCost
import ua.eldeno.client.domain.models.enums.PayType
import ua.eldeno.client.domain.repository.OrderRepository

/**
 * Holds only the data source that performs the remote calls and the preferences store that
 * supplies the stored client credentials.
 */
class OrderRepositoryImpl(
    private val orderDataSource: OrderDataSource,
    private val userSharedPreferences: UserPreferences
) : OrderRepository {

    /**
     * The phone is not sent with the request; together with the client id, it is passed to the
     * mapper that builds the domain list. If no phone or password is stored, an empty string is
     * used instead.
     */
    override suspend fun getOrders(orderId: String): Resource<List<OrderInformation>> {
            val clientId = userSharedPreferences.getInt(Key.ID_INT)
            val phone = userSharedPreferences.getString("user_phone") ?: ""
            val password = userSharedPreferences.getString("user_password") ?: ""
            val resource = orderDataSource.getOrders(clientId, password, orderId)
            // Failure, Loading and Empty go back to the caller as they are. Only the else branch,
            // taken for Success, maps a payload to the domain type. The same pattern repeats in
            // every method below.
            return when (resource) {
                is Resource.Failure -> resource
                is Resource.Loading -> resource
                is Resource.Empty -> resource
                else -> Resource.Success(
                    (resource as Resource.Success).value.toDomainOrdersList(clientId, phone)
                )
            }
    }

    /**
     * The domain order goes through toDataModel, the same conversion getOrderCost uses, so car
     * classes and cost are asked for with matching request data.
     */
    override suspend fun getCarsClass(orderPayType: PayType, orderInformation: OrderInformation): Resource<CarsClasses> {
            val getCarClassRequest = orderInformation.toDataModel()
            val resource = orderDataSource.getCarsClass(orderPayType, getCarClassRequest)
            return when (resource) {
                is Resource.Failure -> resource
                is Resource.Loading -> resource
                is Resource.Empty -> resource
                else -> Resource.Success((resource as Resource.Success).value.toDomain())
            }
    }

    /**
     * Unlike getCarsClass, the tabs are mapped from the nested data field of the response rather
     * than from the response object itself.
     */
    override suspend fun getCarsClassTabs(orderPayType: PayType, orderInformation: OrderInformation): Resource<CarTabsOrder> {
        val getCarClassRequest = orderInformation.toDataModel()
        val resource = orderDataSource.getCarsClassTabs(orderPayType, getCarClassRequest)
        return when (resource) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> Resource.Success((resource as Resource.Success).value.data.toDomainTabs())
        }
    }

    override suspend fun createOrder(
        orderPayType: PayType,
        orderInformation: OrderInformation
    ): Resource<CreateOrderSuccess> {
        // Order creation uses its own request mapper, toCreateOrderRequest, rather than the
        // toDataModel conversion the pricing calls use.
        val createOrderRequest = orderInformation.toCreateOrderRequest()
        val resource = orderDataSource.createOrder(orderPayType, createOrderRequest)
        return when (resource) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> {
                val data = (resource as Resource.Success).value
                // A Success at transport level can still turn into a Failure. For example, a
                // responseId of -2 yields Failure(false, -2, responseMessage), while a null, zero
                // or positive id yields Success with the mapped order.
                val responseId = data.responseId
                // a negative response id means the server rejected the order
                if (responseId != null && responseId < 0) {
                    Resource.Failure(false, responseId, data.responseMessage)
                } else {
                    Resource.Success(data.toDomain())
                }
            }
        }
    }

    /**
     * The data source takes its arguments in the order uid, reason, pay type, which differs from
     * this method's own parameter order.
     */
    override suspend fun cancelOrder(
        dispatchingOrderUID: String,
        payType: PayType,
        userCancelReason: String
    ): Resource<Boolean> {
            val resource = orderDataSource.cancelOrder(dispatchingOrderUID, userCancelReason, payType)
            return when (resource) {
                is Resource.Failure -> resource
                is Resource.Loading -> resource
                is Resource.Empty -> resource
                else -> Resource.Success(
                    (resource as Resource.Success).value.result == CANCELLATION_SUCCESS
                )
            }
    }

    /**
     * Builds the cost request with toDataModel, as getCarsClass does, and sends it with the pay
     * type.
     */
    override suspend fun getOrderCost(
        orderPayType: PayType,
        orderInformation: OrderInformation
    ): Resource<OrderCost> {
            val getOrderCostRequest = orderInformation.toDataModel()
            val resource = orderDataSource.getOrderCost(orderPayType, getOrderCostRequest)
            return when (resource) {
                is Resource.Failure -> resource
                is Resource.Loading -> resource
                is Resource.Empty -> resource
                else -> Resource.Success((resource as Resource.Success).value.toDomain())
            }
    }

    /**
     * The language code is passed through unchanged, and the reasons are mapped from the
     * response's data field.
     */
    override suspend fun getCancellationReason(lang: String): Resource<List<OrderCancelReason>> {
        val resource = orderDataSource.getOrderCancelReasons(lang)
        return when (resource) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> Resource.Success(
                (resource as Resource.Success).value.data.toDomainOrderCancelReasonsResponse()
            )
        }
    }

    /**
     * Both integer arguments are passed through as given, and the comments are mapped from the
     * data field.
     */
    override suspend fun getOrderComments(corporateId: Int, payType: Int): Resource<List<OrderComment>> {
        val resource = orderDataSource.getOrderComments(corporateId, payType)
        return when (resource) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> Resource.Success(
                (resource as Resource.Success).value.data.toDomainOrderCommentResponse()
            )
        }
    }

    /**
     * Takes no arguments and uses no stored credentials; the list comes from the response's data
     * field.
     */
    override suspend fun getOrderAdditional(): Resource<List<OrderAdditional>> {
        val resource = orderDataSource.getOrderAdditional()
        return when (resource) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> Resource.Success(
                (resource as Resource.Success).value.data.toDomainOrderAdditionalResponse()
            )
        }
    }

    override suspend fun getNearestCarsAndTimeForClassId(
        carClassId: Int,
        orderPayType: PayType,
        foundAddressList: List<FoundAddress>
    ): Resource<NearestTimeAndCars> {
            // The class id is sent as its decimal string, so 7 becomes "7". Each FoundAddress
            // becomes an AddressRouteRequest with its name, lat and lng, keeping the list order,
            // and the whole list is wrapped in one AddressRequest.
            val resource = orderDataSource.
            getNearestCarsAndTimeForClassId(carClassId.toString(), orderPayType,
                AddressRequest(foundAddressList.map { address ->
                    AddressRouteRequest(address.name, address.lat, address.lng)}))
            return when (resource) {
                is Resource.Failure -> resource
                is Resource.Loading -> resource
                is Resource.Empty -> resource
                else -> {
                    // The response has separate cars and time parts under data. Each part is
                    // converted on its own and then combined into one NearestTimeAndCars.
                    val value = (resource as Resource.Success).value
                    Resource.Success(
                        NearestTimeAndCars(value.data.cars.toDomainNearestCarsResponse(), value.data.time.toCarsClassTime())
                    )
                }
            }

    }

    /**
     * The route points are encoded as "longitude,latitude" pairs separated by semicolons, with
     * longitude first. For example, points (lat 50.45, lng 30.52) and (lat 50.4, lng 30.6) give
     * "30.52,50.45;30.6,50.4".
     */
    override suspend fun getRouteTrip(locationList: List<LatLng>): Resource<Route> {
            val stringBuilder = StringBuilder()
            locationList.forEach { param ->
                stringBuilder.append(param.longitude).append(",").append(param.latitude).append(";")
            }

            // Removes the trailing ';' left after the last pair. locationList must not be empty:
            // with no points, lastIndex is -1 and deleteCharAt throws.
            val coordinatesString = stringBuilder.deleteCharAt(stringBuilder.lastIndex).toString()
            // The encoded string is the only entry in the request map, stored under
            // COORDINATES_KEY.
            val routeRequest = mapOf(COORDINATES_KEY to coordinatesString)

            val resource = orderDataSource.getRoute(routeRequest)
            return when (resource) {
                is Resource.Failure -> resource
                is Resource.Loading -> resource
                is Resource.Empty -> resource
                else -> Resource.Success((resource as Resource.Success).value.toDomain().route)
            }
    }

    /**
     * Sends the stored client id and password with the driver's phone, and returns the rating
     * field exactly as the response gives it.
     */
    override suspend fun loadDriverRating(driverPhone: String): Resource<String> {
        val clientId = userSharedPreferences.getInt(Key.ID_INT)
        val password = userSharedPreferences.getString("user_password") ?: ""
            val resource = orderDataSource.getDriverRating(clientId, password, driverPhone)
            return when (resource) {
                is Resource.Failure -> resource
                is Resource.Loading -> resource
                is Resource.Empty -> resource
                else -> Resource.Success((resource as Resource.Success).value.rating)
            }
    }

    /**
     * The value is true only when responseId equals STATUS_SUCCESS (0); any other id still returns
     * Success, but with false.
     */
    override suspend fun deleteOrderFromFB(dispatcherOrderUID: String): Resource<Boolean> {
        val clientId = userSharedPreferences.getInt(Key.ID_INT)
        val password = userSharedPreferences.getString("user_password") ?: ""
            val resource = orderDataSource.deleteOrder(clientId, password, dispatcherOrderUID)
            return when (resource) {
                is Resource.Failure -> resource
                is Resource.Loading -> resource
                is Resource.Empty -> resource
                else -> Resource.Success(
                    (resource as Resource.Success).value.responseId == STATUS_SUCCESS
                )
            }
    }

    override suspend fun getOrderState(): Resource<OrderState> {
        // The UID of the tracked order comes from preferences, not from the caller. If getString
        // returns null here, Kotlin's toString() on a null gives the text "null", and that text is
        // what gets sent.
        val dispatcherOrderUID = userSharedPreferences.getString(Key.DISPATCHER_ORDER_UID_STR).toString()
            val resource = orderDataSource.getOrderState(dispatcherOrderUID)
            return when (resource) {
                is Resource.Failure -> resource
                is Resource.Loading -> resource
                is Resource.Empty -> resource
                else -> Resource.Success((resource as Resource.Success).value.toDomainOrderState())
            }
    }

    override suspend fun setOrderAddedCost(orderUid: String, amount: Double, orderPayType: PayType): Resource<SetOrderAddedCost> {
        val resource = orderDataSource.setOrderAddedCost(orderUid, amount, orderPayType)
        return when (resource) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> Resource.Success((resource as Resource.Success).value.toDomain())
        }
    }

    override suspend fun getOrderHints(orderId: String): Resource<List<OrderHint>> {
        val resource = orderDataSource.getOrderHints(orderId)
        return when (resource) {
            is Resource.Failure -> resource
            is Resource.Loading -> resource
            is Resource.Empty -> resource
            else -> {
                val domainList = mutableListOf<OrderHint>()
                (resource as Resource.Success).value.forEach {dataModel -> domainList.add(dataModel.toDomain()) }
                Resource.Success(domainList)
            }
        }
    }

    /**
     * STATUS_SUCCESS is compared with the delete response id, CANCELLATION_SUCCESS with the
     * cancellation result, and COORDINATES_KEY is the key of the route request map.
     */
    companion object {
        const val STATUS_SUCCESS = 0
        const val CANCELLATION_SUCCESS = 1
        const val COORDINATES_KEY = "coordinates"
    }

}
