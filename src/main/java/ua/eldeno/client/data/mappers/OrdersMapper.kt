/*
 * Converts between the taxi-order network classes and the app's domain models, in both directions.
 * To create an order, OrderInformation goes through toDataModel first. That step builds a
 * GetCarClassRequest: it merges the comment texts, turns selected additionals into flags and extra
 * cost, and picks whose contacts to send. toCreateOrderRequest then copies that result into a
 * CreateOrderRequest and adds the remaining fields. Responses for order lists, car classes, tabs,
 * routes, costs and order state are mapped one element at a time into domain objects. All
 * functions are stateless extensions, and none depends on another having run first.
 */
package ua.eldeno.client.data.mappers

import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import ua.eldeno.client.data.WhoIsGoing
import ua.eldeno.client.data.requests.order.AddressRouteRequest
import ua.eldeno.client.data.requests.order.CreateOrderRequest
import ua.eldeno.client.data.requests.order.GetCarClassRequest
import ua.eldeno.client.data.responses.AddressTripResponse
import ua.eldeno.client.data.responses.OrderStateResponse
import ua.eldeno.client.data.responses.SearchAddressResponse
import ua.eldeno.client.data.responses.orders.CarsClassOrderResponse
import ua.eldeno.client.data.responses.orders.CarsClassResponse
import ua.eldeno.client.data.responses.orders.CarsClassTimeResponse
import ua.eldeno.client.data.responses.orders.ClassCarTabsResponse
import ua.eldeno.client.data.responses.orders.CreateOrderResponse
import ua.eldeno.client.data.responses.orders.ListOrderResponse
import ua.eldeno.client.data.responses.orders.NearestCarsResponse
import ua.eldeno.client.data.responses.orders.OrderAdditionalResponse
import ua.eldeno.client.data.responses.orders.OrderCancelReasonsResponse
import ua.eldeno.client.data.responses.orders.OrderCommentResponse
import ua.eldeno.client.data.responses.orders.OrderCostResponse
import ua.eldeno.client.data.responses.orders.RouteResponse
import ua.eldeno.client.data.responses.orders.RoutesResponse
import ua.eldeno.client.domain.models.CarClass
import ua.eldeno.client.domain.models.CarTabsOrder
import ua.eldeno.client.domain.models.CarsClassMap
import ua.eldeno.client.domain.models.CarsClassTime
import ua.eldeno.client.domain.models.CarsClasses
import ua.eldeno.client.domain.models.CreateOrderSuccess
import ua.eldeno.client.domain.models.FoundAddress
import ua.eldeno.client.domain.models.NearestCar
import ua.eldeno.client.domain.models.OrderAdditional
import ua.eldeno.client.domain.models.OrderCancelReason
import ua.eldeno.client.domain.models.OrderComment
import ua.eldeno.client.domain.models.OrderCost
import ua.eldeno.client.domain.models.OrderInformation
import ua.eldeno.client.domain.models.OrderOptions
import ua.eldeno.client.domain.models.OrderRoute
import ua.eldeno.client.domain.models.OrderState
import ua.eldeno.client.domain.models.Route
import ua.eldeno.client.domain.models.enums.Additionals
import ua.eldeno.client.domain.models.enums.AddressType
import ua.eldeno.client.domain.models.enums.ExecutionStatus
import ua.eldeno.client.domain.models.enums.PayType
import ua.eldeno.client.domain.models.enums.WhoIsGoingEnum
import ua.eldeno.client.domain.models.gpay_body.GpayBody
import ua.eldeno.client.utils.CommonUtils

fun CreateOrderResponse.toDomain(): CreateOrderSuccess {
    return CreateOrderSuccess(
        dispatchingOrderUID = dispatchingOrderUID,
        orderCost = orderCost,
        currency = currency
    )
}

/**
 * Calls toDataModel first, so the comment, additional flags, extra cost and passenger contacts are
 * built in one place and only copied here. Cost, the minibus, premium and wagon flags and the
 * security code are read directly from OrderInformation. A null name or phone from the model is
 * sent as an empty string, and taxiColumnId is always 0.
 */
fun OrderInformation.toCreateOrderRequest(): CreateOrderRequest {
    val model = toDataModel()
    return CreateOrderRequest(
        userFullName = model.userFullName ?: "",
        userPhone = model.userPhone ?: "",
        orderCost = orderCost,
        reservation = model.reservation,
        requiredTime = model.requiredTime,
        route = model.route,
        routeUndefined = model.routeUndefined,
        routeAddressEntranceFrom = model.routeAddressEntranceFrom,
        paymentType = model.paymentType,
        needRoute = model.needRoute,
        // an unparsable Google Pay payload is sent as null
        gPayBody = runCatching { Gson().fromJson(gpayBody, GpayBody::class.java) }.getOrNull(),
        appRegistrationToken = model.appRegistrationToken,
        isDelivery = model.isDelivery,
        comment = model.comment,
        addCost = model.addCost,
        taxiColumnId = 0,
        discountUid = model.discountUid,
        flexibleTariffName = model.flexibleTariffName,
        baggage = model.baggage,
        babyChair = model.babyChair,
        conditioner = model.conditioner,
        animal = model.animal,
        selectedCarClassId = model.selectedCarClassId,
        minibus = isMinibus,
        premium = isPremium,
        wagon = isWagon,
        corporateSecurityCode = securityCode
    )
}

/**
 * The order comment is built in stages. For example, with commentForOrder "Gate 2\nRing" and
 * textForSign "SIGN", the text becomes "Gate 2\nRing SIGN", then "Gate 2, Ring SIGN". A selected
 * NO_SMOKE additional named "No smoking" then makes it "Gate 2, Ring SIGN\nNo smoking". A null
 * commentForOrder counts as empty, and the sign text is joined with a space only when it is
 * non-empty.
 */
fun OrderInformation.toDataModel(): GetCarClassRequest {
    var addedCost = this@toDataModel.addedCost
    val sb = StringBuilder()
    sb.append(commentForOrder ?: "")
    if (this@toDataModel.textForSign.isNotEmpty()) {
        sb.append(" ")
        sb.append(this@toDataModel.textForSign)
    }
    var comment = sb.toString()
    // Newlines are replaced before the additional names are appended, so afterwards the only line
    // breaks are the separators added below.
    comment = comment.replace("\n", ", ")

    // Each flag is true when any selected additional carries the matching id, so a duplicate entry
    // changes nothing.
    val baggage = orderOptions.orderAdditionalList.any { it.id == Additionals.BAGGAGE.id }
    val animals = orderOptions.orderAdditionalList.any { it.id == Additionals.ANIMAL.id }
    val conditioner = orderOptions.orderAdditionalList.any { it.id == Additionals.CONDITIONER.id }
    val babyChair = orderOptions.orderAdditionalList.any { it.id == Additionals.CHILD_SEAT.id }

    // These two additionals are sent as comment text rather than as flags, one name per line. No
    // leading newline is added when the comment is still empty.
    orderOptions.orderAdditionalList.filter {
        it.id == Additionals.NO_SMOKE.id || it.id == Additionals.VOICE_OFF.id
    }.forEach {
        if (comment.isNotEmpty())
            comment += "\n"
        comment += it.name
    }

    // Only custom additionals add to the extra cost. For example, an addedCost of 20 with custom
    // additionals costing 10 and 15 gives 45, and non-custom ones are ignored.
    orderOptions.orderAdditionalList.forEach {
        if (it.isCustom) {
            addedCost += it.addCost
        }
    }

    // when ordering for someone else, the passenger's contacts are sent instead of the user's
    var fullName: String? = userFullName
    var phone: String? = userPhone
    // With NOT_ME the passenger's name and phone replace the user's, even if they are null.
    if (orderOptions.whoIsGoing.whoIsGoingEnum == WhoIsGoingEnum.NOT_ME) {
        fullName = orderOptions.whoIsGoing.passengerName
        phone = orderOptions.whoIsGoing.passengerPhoneNumber
    }

    Log.d("CreateOrderRequest", "OrderComment: $comment")

    // babyChair is sent as 1 or 0, while the other options are booleans. flexibleTariffName is
    // sent only for a flexible tariff, otherwise null. paymentType is 0 for CASH and 1 for every
    // other type. A null requiredTime stays null, and userId is sent as text in
    // appRegistrationToken.
    val createOrderRequest = GetCarClassRequest(
        userFullName = fullName,
        userPhone = phone,
        baggage = baggage,
        babyChair = if (babyChair) 1 else 0,
        conditioner = conditioner,
        animal = animals,
        addCost = addedCost.toFloat(),
        taxiColumnId = 0,
        comment = comment,
        flexibleTariffName = if (isFlexible) flexibleTariffName else null,
        selectedCarClassId = selectedCarClassId,
        isDelivery = isDelivery,
        minibus = isMinibus,
        wagon = isWagon,
        premium = isPremium,
        discountUid = discountUid,
        routeAddressEntranceFrom = entranceNumber,
        route = route.toData(),
        routeUndefined = isRouteUndefined,
        needRoute = isNeedRoute,
        requiredTime = requiredTime?.toLocalDateTime()?.toString(),
        reservation = isPlannedOrder,
        paymentType = if (paymentType == PayType.CASH) 0 else 1,
        gpayBody = gpayBody,
        appRegistrationToken = userId.toString()
    )

    return createOrderRequest
}


/**
 * Only the name and coordinates of each address are kept for the request.
 */
fun List<FoundAddress>.toData(): List<AddressRouteRequest> {
    return map {
        AddressRouteRequest(name = it.name, lat = it.lat, lng = it.lng)
    }
}

/**
 * Maps every server order to an OrderInformation with the given userId. Integer flags count as
 * true only when they equal 1. isRouteUndefined is true when the route has exactly one address.
 */
fun ListOrderResponse.toDomainOrdersList(userId: Int, userPhone: String): List<OrderInformation> {
    val list = mutableListOf<OrderInformation>()
    orders.forEach { order ->
        val addresses = order.route.toDomainAddressTripResponse()
        // The order counts as the user's own trip (IM) only when its phone exactly equals
        // userPhone; any other value gives NOT_ME.
        val options = OrderOptions().apply {
            commentForDriver = order.comment
            whoIsGoing = if (userPhone == order.userPhone)
                WhoIsGoing(whoIsGoingEnum = WhoIsGoingEnum.IM)
            else
                WhoIsGoing(whoIsGoingEnum = WhoIsGoingEnum.NOT_ME)
        }

        list.add(
            OrderInformation(
                orderUidFromServer = order.id.toString(),
                dispatcherUid = order.dOrderUid,
                userId = userId,
                userFullName = order.userFullName,
                userPhone = order.userPhone,
                isPlannedOrder = order.reservation == 1,
                requiredTime = DateTime.parse(
                    order.requiredTime,
                    DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                ),
                createDateTime = DateTime.parse(
                    order.createDate,
                    DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                ),
                commentForOrder = order.comment,
                isBaggage = order.baggage == 1,
                isAnimal = order.animal == 1,
                isConditioner = order.counditioner == 1,
                isRouteUndefined = addresses.size == 1,
                isTerminal = order.terminal == 1,
                isReceipt = order.receipt == 1,
                route = addresses.toMutableList(),
                entranceNumber = order.fromEntrance,
                isDelivery = 0,
                paymentType = PayType.getPayTypeForId(order.paymentType),
                addedCost = order.addCost,
                orderCost = order.orderCost.toDouble().toInt(),
                orderOptions = options,
                isReservation = order.reservation == 1,
                isArchive = order.orderIsArchive == 1,
                isCanceled = order.executionStatus == ExecutionStatus.CANCELED.value,
                corporateId = order.corporateId
            )
        )
    }

    return list
}

/**
 * Each coordinate prefers lat/lng, falls back to rlat/rlng, and uses 0.0 when both are null. Every
 * address gets type OBJECT and an empty streetId.
 */
fun List<AddressTripResponse>.toDomainAddressTripResponse(): List<FoundAddress> {
    val list = mutableListOf<FoundAddress>()
    forEach { addressTrip ->
        list.add(
            FoundAddress(
                name = addressTrip.name,
                address = addressTrip.getAddress(),
                lat = addressTrip.lat ?: addressTrip.rlat ?: 0.0,
                lng = addressTrip.lng ?: addressTrip.rlng ?: 0.0,
                addressType = AddressType.OBJECT,
                streetId = ""
            )
        )
    }
    return list
}

/**
 * Unlike trip addresses, search results keep their streetId and take their coordinates directly,
 * with no fallback.
 */
fun List<SearchAddressResponse>.toDomainSearchAddressResponse(): List<FoundAddress> {
    val list = mutableListOf<FoundAddress>()
    forEach { addressTrip ->
        list.add(
            FoundAddress(
                name = addressTrip.name,
                address = addressTrip.address,
                lat = addressTrip.lat,
                lng = addressTrip.lng,
                addressType = AddressType.OBJECT,
                streetId = addressTrip.streetId
            )
        )
    }
    return list
}

/**
 * The car classes and the route come from the same response, and the route is the first route of
 * its map.
 */
fun CarsClassOrderResponse.toDomain() = CarsClasses(
    carsClasses = carsClasses.toDomainList(),
    route = map.route.toDomain()
)

/**
 * A linked map keeps the tabs in tabsOrders order. A name in tabsOrders with no entry in tabs gets
 * no class list but is still passed in the tabs list. A missing map or route gives a null map.
 */
fun ClassCarTabsResponse.toDomainTabs(): CarTabsOrder {
    val carTabs = linkedMapOf<String, List<CarClass>>()
    tabsOrders.forEach { tab ->
        tabs[tab]?.let {
            carTabs[tab] = it.toDomainList()
        }
    }

    return CarTabsOrder(
        tabCarClasses = carTabs,
        map = map?.route?.toDomain(),
        tabs = tabsOrders
    )
}

fun List<CarsClassResponse>.toDomainList(): List<CarClass> {
    return map { it.toDomain() }
}
/**
 * Integer flags become true only for 1. Null nearestCars or carClassTime stay null instead of
 * becoming empty lists.
 */
fun CarsClassResponse.toDomain(): CarClass {
    return CarClass(
        id = id,
        name = name,
        shortDesc = shortDesc,
        seats = seats,
        imageRootUrl = imageRootUrl,
        orderCost = orderCost,
        addCost = addCost,
        customAddCost = customAddCost,
        recommendedAddCost = recommendedAddCost,
        isChangeableCost = isChangeableCost == 1,
        currency = currency,
        isDiscount = isDiscount == 1,
        discountPercents = discountPercents,
        discountValue = discountValue,
        discountPaymentTypes = discountPaymentTypes,
        isFlexible = isFlexible == 1,
        tariffName = tariffName,
        nearestCars = nearestCars?.toDomainNearestCarsResponse(),
        carClassTime = carClassTime?.toDomain(),
        carClassImages = carClassImages,
        url = url,
        minimumAddCost = minimumAddCost,
        animationId = animationId
    )
}

/**
 * Only the first route is used, and an empty routes list makes first() throw
 * NoSuchElementException.
 */
fun RoutesResponse.toDomain() = CarsClassMap(
    routes.first().toDomainRoute(waypoints = waypoints)
)

/**
 * Every step's encoded geometry is decoded and concatenated, in leg then step order, into one
 * polyline. Each waypoint is read as its first and last values, so [50.4, 30.5] becomes
 * LatLng(50.4, 30.5). Null waypoints give an empty list.
 */
fun RouteResponse.toDomainRoute(waypoints: List<List<Double>>? = null): Route {
    val decodeSteps = legs.flatMap { leg -> leg.steps.flatMap { step ->
        CommonUtils.decodePoly(step.geometry).map { LatLng(it.latitude, it.longitude) } } }

    val intermediate = waypoints?.map { LatLng(it.first(), it.last()) } ?: mutableListOf()
    return Route(
        routeLatLng = decodeSteps,
        waypoints = intermediate,
        duration = duration,
        distance = distance
    )
}

fun OrderCostResponse.toDomain() = OrderCost(
    orderCost = orderCost.toDouble(),
    addCost = addCost,
    recommendedAddCost = recommendedAddCost,
    currency = currency
)

/**
 * A missing positioning time becomes an empty string, and every other field is copied as it is.
 */
fun List<NearestCarsResponse>.toDomainNearestCarsResponse(): List<NearestCar> {
    val list = mutableListOf<NearestCar>()
    forEach { car ->
        list.add(
            NearestCar(
                lat = car.lat,
                lng = car.lng,
                timePositionedUtc = car.timePositionedUtc ?: "",
                altitude = car.altitude,
                accuracy = car.accuracy,
                bearing = car.bearing,
                speed = car.speed,
                status = car.status
            )
        )
    }
    return list
}

/**
 * Each element is converted by toCarsClassTime, and the order is kept.
 */
fun List<CarsClassTimeResponse>.toDomain(): List<CarsClassTime> {
    return map { it.toCarsClassTime() }
}

/**
 * isCustom is true only for 1. toDataModel adds the addCost of custom additionals to the order's
 * extra cost.
 */
fun List<OrderAdditionalResponse>.toDomainOrderAdditionalResponse(): List<OrderAdditional> {
    val list = mutableListOf<OrderAdditional>()
    forEach { additions ->
        list.add(
            OrderAdditional(
                id = additions.add_id,
                name = additions.name,
                shortDesc = additions.shortDesc,
                imageUrl = additions.imageUrl,
                descForDriver = additions.descForDriver,
                appName = additions.appName,
                isCustom = additions.isCustom == 1,
                addCost = additions.addCost
            )
        )
    }
    return list
}

fun List<OrderCommentResponse>.toDomainOrderCommentResponse(): List<OrderComment> {
    val list = mutableListOf<OrderComment>()
    forEach { comment ->
        list.add(
            OrderComment(
                wishesId = comment.wishesId,
                name = comment.name,
                nameSet = comment.nameSet
            )
        )
    }
    return list
}

fun List<OrderCancelReasonsResponse>.toDomainOrderCancelReasonsResponse(): List<OrderCancelReason> {
    val list = mutableListOf<OrderCancelReason>()
    forEach { cancelReasons ->
        list.add(
            OrderCancelReason(
                id = cancelReasons.id,
                name = cancelReasons.name
            )
        )
    }
    return list
}

/**
 * Cost, discount and extra cost are read as numbers and truncated, for example 99.9 becomes 99;
 * an empty or unparsable value gives 0.
 */
fun OrderStateResponse.toDomainOrderState(): OrderState {
    // A null driver position or route address stays null. The other fields, including orderRoute
    // and driverInfo, are passed through without change.
    return OrderState(
        dispatcherOrderUID = dispatcherOrderUID,
        orderCost = orderCost.toDoubleOrNull()?.toInt() ?: 0,
        discountValue = discountValue.toDoubleOrNull()?.toInt() ?: 0,
        addCost = addCost.toDoubleOrNull()?.toInt() ?: 0,
        currency = currency,
        orderCarInfo = orderCarInfo,
        driverPhone = driverPhone,
        requiredTime = requiredTime,
        requiredTimeCar = requiredTimeCar,
        arrivedTimeCar = arrivedTimeCar,
        closeReason = closeReason,
        cancelReasonComment = cancelReasonComment,
        orderIsArchive = orderIsArchive,
        drivercarPosition = driverCarPosition?.toDomainNearestCars(),
        routeAddressFrom = routeAddressFrom?.toDomainAddressTrip(),
        routeAddressTo = routeAddressTo?.toDomainAddressTrip(),
        executionStatus = executionStatus,
        driverExecutionStatus = driverExecutionStatus,
        driverInfo = driverInfo,
        orderRoute = orderRoute,
        paymentType = paymentType,
        carClassId = carClassId,
        createTime = createTime
    )
}

fun NearestCarsResponse.toDomainNearestCars(): NearestCar {
    return NearestCar(
        lat = lat,
        lng = lng,
        timePositionedUtc = timePositionedUtc ?: "",
        altitude = altitude,
        accuracy = accuracy,
        bearing = bearing,
        speed = speed,
        status = status
    )
}

/**
 * Same coordinate fallback as the list mapping above: lat/lng, then rlat/rlng, then 0.0.
 */
fun AddressTripResponse.toDomainAddressTrip(): FoundAddress {
    return FoundAddress(
        name = name,
        address = getAddress(),
        lat = lat ?: rlat ?: 0.0,
        lng = lng ?: rlng ?: 0.0,
        addressType = AddressType.OBJECT,
        streetId = ""
    )
}

/**
 * A null name becomes "" and null coordinates become 0.0. The route number is kept as the house
 * entrance number, and the remaining FoundAddress fields take their defaults.
 */
fun List<OrderRoute>.toFoundAddressesList(): List<FoundAddress> {
    val addresses = mutableListOf<FoundAddress>()
    forEach { addressRoute ->
        addresses.add(
            FoundAddress(
                name = addressRoute.name ?: "",
                lat = addressRoute.lat ?: 0.0,
                lng = addressRoute.lng ?: 0.0,
                houseEntranceNumber = addressRoute.number
            )
        )
    }
    return addresses
}
