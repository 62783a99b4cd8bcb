/*
 * Builds fixed domain objects from hard-coded literals: a last address, favorites, news items, a
 * finished order state, a deep-link Uri, order hints, a delivery service and ad notifications.
 * Every function creates new objects on each call, and the functions share no state, so they can
 * be called in any order. Some values depend on the clock at call time, and others are literal
 * constants. The hint and notification lists are returned as MutableList, so callers can add or
 * remove entries without copying them first.
 */
package ua.eldeno.client.utils

import android.net.Uri
import org.joda.time.DateTime
import ua.eldeno.client.domain.models.AdNotification
import ua.eldeno.client.domain.models.AdditionalService
import ua.eldeno.client.domain.models.DriverInformation
import ua.eldeno.client.domain.models.Favorite
import ua.eldeno.client.domain.models.LastAddress
import ua.eldeno.client.domain.models.NewsPromModel
import ua.eldeno.client.domain.models.OrderHint
import ua.eldeno.client.domain.models.OrderHintPayload
import ua.eldeno.client.domain.models.OrderHintPayloadAction
import ua.eldeno.client.domain.models.OrderHintPayloadType
import ua.eldeno.client.domain.models.OrderHintType
import ua.eldeno.client.domain.models.OrderState
import ua.eldeno.client.domain.models.enums.AddressType
import ua.eldeno.client.domain.models.enums.CloseReasonStatus
import ua.eldeno.client.domain.models.enums.DriverExecutionStatus
import ua.eldeno.client.domain.models.enums.ExecutionStatus
import ua.eldeno.client.domain.models.enums.FavoriteAddressType
import ua.eldeno.client.domain.models.enums.PayType

/**
 * A stateless singleton; its functions read nothing but the system clock.
 */
object MockDataUtil {

    fun getMockLastAddress(): LastAddress {
        // The arguments are positional, so their meaning follows LastAddress's constructor order;
        // reordering that constructor's parameters would silently shift these values.
        return LastAddress(
            "Васильківська",
            "17",
            2,
            50.3942485948181,
            30.49849549206721
        )
    }

    fun getMockFavorites(): List<Favorite> {
        // The second favorite is derived from this one, so any field set here, including id 0, the
        // zero coordinates and BASE_ADDRESS, appears in both list entries.
        val favorite = Favorite(
            0,
            "Кайсарова, 5",
            0,
            "Кайсарова",
            "5",
            "",
            "",
            AddressType.OBJECT,
            0.0,
            0.0,
            FavoriteAddressType.BASE_ADDRESS
        )
        // The data-class copy changes only address, street and houseNumber, so favorite2 has the
        // same id and type as favorite.
        val favorite2 = favorite.copy(address = "Виноградна, 31", street = "Виноградна", houseNumber = "31")
        return listOf(favorite, favorite2)
    }

    /**
     * The first item's time is taken from System.currentTimeMillis() on each call and the second
     * is fixed at 0L, so sorting by that field always puts the first item ahead. The long body is
     * joined with + at compile time, and some pieces have no space at the seam.
     */
    fun getMockNews(): List<NewsPromModel> {
        return listOf(
            NewsPromModel(
                "Зустрічай свято разом з Opti?" +
                        "День святого Валентина чи день всіх закоханих, день програміста," +
                        " міжнародний день дарування книг, Міжнародний день чудаків-одиночок, " +
                        "день зцілення звуком - зовсім не важливо, що саме ти святкуватимеш, " +
                        "чи зустрічаєш цей день у колі друзів, сам або зі своєю коханою людиною." +
                        "Ми просто вирішили порадувати кожного приємним бонусом, який ти зможеш потім використати в будь-який день." +
                        "Обирай Opti для поїздок - і отримуй свою підвищену винагороду," +
                        " замість тисячі поздоровлень.\u2800?" +
                        "Підвищений кешбек діятиме на всі поїздки тільки 14 лютого, встигни вчасно отримати наш комплімент!",
                System.currentTimeMillis(),
                newsPromoId = 0L,
                type = 0,
                imageUrl = "https://slavinfo.dn.ua/images/14-fevralja-pozdravlenie.jpg",
                title = "14% кешбеку у День всіх закоханих",
                state = 1,
                actionUrl = "",
                actionContentIdentity = 0,
                isShown = false
            ),
            NewsPromModel(
                "Спробуй та оціни вже зараз!",
                0L,
                newsPromoId = 0L,
                type = 0,
                imageUrl = "https://cdn-icons-png.flaticon.com/512/9271/9271396.png",
                title = "Ми оновили дизайн додатку",
                state = 1,
                actionUrl = "",
                actionContentIdentity = 0,
                isShown = false
            )
        )
    }

    fun getMockOrderState(): OrderState {
        // The close reason, execution statuses and pay type are stored as the enums' raw value
        // fields, not as enum instances, so OrderState must be read back through those values. The
        // two DateTime.now() calls run separately and may differ by a few milliseconds. Route
        // fields and driver location are null, and isArchive is true, which describes a closed
        // order.
        return OrderState(
            "",
            50,
            0,
            0,
            "UAH",
            "orderCarInfo",
            "driverPhone",
            DateTime.now().toString(),
            DateTime.now().toString(),
            closeReason = CloseReasonStatus.COMPLETED.value,
            closeReasonComment = "",
            isArchive = true,
            routeAddressFrom = null,
            routeAddressTo = null,
            route = null,
            executionStatus = ExecutionStatus.EXECUTED.value,
            driverExecutionStatus = DriverExecutionStatus.IDLE_FINISHED.value,
            driverInformation = DriverInformation(
                null,
                "Білий",
                "Hyundai Sonata",
                "AA1234BB",
                123,
                null,
                "5.00",
                33,
                null
            ),
            driverLocation = null,
            payType = PayType.CASH.value,
            orderType = 1,
            lastUpdated = 0L
        )
    }

    fun getMockDeepLink(): Uri {
        // Uri.parse does not validate or encode its input, so the spaces and commas in the query
        // values stay as written until a query parameter is read. The action, pickup and dropoff
        // values travel only as query parameters under the custom scheme.
        return Uri.parse("opti://?action=calculate_cost&pickup_latitude=50.44536&pickup_longitude=30.50487&pickup_address=Kyiv, Hilton hotel&dropoff_latitude=50.51517&dropoff_longitude=30.49675&dropoff_address=Kyiv, Obolon ave. 23&pid=PetalMap")
    }

    fun getMockOrderHints(): MutableList<OrderHint> {
        // Ids run from 1 to 4, and shouldHideAfter equals the id in each hint. The ttl values
        // alternate between 10 and 5. Only hint 3 is an ACTION hint with a non-empty payload.
        return mutableListOf(
            OrderHint(
                id = 1,
                ttl = 10,
                shouldHideAfter = 1,
                type = OrderHintType.INFORMATION,
                title = "Невеличка перерва",
                body = "Водій зробив паузу, щоб обрати новий аромат для автомобіля.",
                payload = listOf()
            ),
            OrderHint(
                id = 2,
                ttl = 5,
                shouldHideAfter = 2,
                type = OrderHintType.INFORMATION,
                title = "Зачекайте хвилинку",
                body = "Водій виїде як тільки закінчить проводити свій \"Курс майбутнього мільярдера\" онлайн.",
                payload = listOf()
            ),
            OrderHint(
                id = 3,
                ttl = 10,
                shouldHideAfter = 3,
                type = OrderHintType.ACTION,
                title = "Підвищення вартості",
                body = "Це ваш спосіб натякнути водію про важливість його швидкої появи на горизонті.",
                payload = mutableListOf<OrderHintPayload>().apply {
                    // The TEXT option pairs HIDE with price 0.0 and adds nothing to the cost.
                    add(OrderHintPayload(
                        type = OrderHintPayloadType.TEXT,
                        label = "Не поспішаю",
                        price = 0.0,
                        action = OrderHintPayloadAction.HIDE
                    ))
                    // The BUTTON option pairs ADD_COST with price 10.0, which matches the amount
                    // named in its label.
                    add(OrderHintPayload(
                        type = OrderHintPayloadType.BUTTON,
                        label = "Додати 10грн",
                        price = 10.0,
                        action = OrderHintPayloadAction.ADD_COST
                    ))
                }
            ),
            OrderHint(
                id = 4,
                ttl = 5,
                shouldHideAfter = 4,
                type = OrderHintType.INFORMATION,
                title = "Машина затримується",
                body = "Водій вирішив навчитися використовувати \nзірки для навігації.",
                payload = listOf()
            )
        )
    }

    fun getDeliveryAdditionalService(): AdditionalService {
        // Arguments are positional, and the same icon URL is passed twice, so both icon fields of
        // AdditionalService get the same image.
        return AdditionalService(
            555,
            3,
            "Доставка",
            "https://images.example/upload/images/services/icon_cargo1.png",
            "Доставка",
            "https://images.example/upload/images/services/icon_cargo1.png",
            "",
            "",
            "",
            "http://192.168.1.105/app",
            true
        )
    }

    fun getMockAdNotifications(): MutableList<AdNotification> {
        // Each of the three AdNotificationType values appears once, and the items are listed in
        // descending timestamp order, so newest-first display needs no sorting.
        return mutableListOf(
            AdNotification(
                type = AdNotification.AdNotificationType.NEWS,
                header = "Заголовок новости",
                body = "Тело новости",
                timestamp = 1710489754000,
            ),
            AdNotification(
                type = AdNotification.AdNotificationType.DISCOUNT,
                header = "Заголовок скидки",
                body = "Тело скидки",
                timestamp = 1710440461000,
            ),
            AdNotification(
                type = AdNotification.AdNotificationType.OTHER,
                header = "Заголовок другое",
                body = "Тело другое",
                timestamp = 1710070921000,
            )
        )
    }

}
