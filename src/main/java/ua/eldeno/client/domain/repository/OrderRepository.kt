/*
 * Declares the suspend calls behind a ride order: reading orders, hints and state, pricing and car
 * classes for a draft, creating, cancelling and raising the cost of an order, routes, nearest
 * cars, driver rating and the lists the order form offers. Each result is a Resource, which
 * BaseViewModel.handleResponse splits into a success callback or a posted error. Being suspend,
 * each call needs a coroutine, such as one from executeInCoroutine.
 */
package ua.eldeno.client.domain.repository

import com.google.android.gms.maps.model.LatLng
import ua.eldeno.client.data.network.Resource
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

interface OrderRepository {

    suspend fun getOrders(orderId: String): Resource<List<OrderInformation>>

    /**
     * getCarsClass, getCarsClassTabs, getOrderCost and createOrder all take the same pay type and
     * OrderInformation pair, so one draft order can go to each in turn.
     */
    suspend fun getCarsClass(orderPayType: PayType, orderInformation: OrderInformation): Resource<CarsClasses>

    suspend fun getCarsClassTabs(orderPayType: PayType, orderInformation: OrderInformation): Resource<CarTabsOrder>

    suspend fun createOrder(orderPayType: PayType, orderInformation: OrderInformation): Resource<CreateOrderSuccess>

    /**
     * The reason is free text; getCancellationReason lists OrderCancelReason items for a language
     * code.
     */
    suspend fun cancelOrder(dispatchingOrderUID: String, payType: PayType, userCancelReason: String): Resource<Boolean>

    suspend fun getOrderCost(orderPayType: PayType, orderInformation: OrderInformation): Resource<OrderCost>

    suspend fun getCancellationReason(lang: String): Resource<List<OrderCancelReason>>

    /**
     * Here the pay type is a raw Int, not the PayType enum the other calls take.
     */
    suspend fun getOrderComments(corporateId: Int, payType: Int): Resource<List<OrderComment>>

    suspend fun getOrderAdditional(): Resource<List<OrderAdditional>>

    suspend fun getNearestCarsAndTimeForClassId(
        carClassId: Int,
        orderPayType: PayType,
        foundAddressList: List<FoundAddress>
    ): Resource<NearestTimeAndCars>

    suspend fun getRouteTrip(locationList: List<LatLng>): Resource<Route>

    suspend fun loadDriverRating(driverPhone: String): Resource<String>

    suspend fun deleteOrderFromFB(dispatcherOrderUID: String): Resource<Boolean>

    suspend fun getOrderState(): Resource<OrderState>

    suspend fun setOrderAddedCost(orderUid: String, amount: Double, orderPayType: PayType): Resource<SetOrderAddedCost>

    suspend fun getOrderHints(orderId: String): Resource<List<OrderHint>>
}
