/*
 * Builds the JSON body for creating an order: customer contact, cost, route, ride options, payment
 * data and car class. Gson writes each property under its @SerializedName key, or under the Kotlin
 * property name where there is no annotation (for example reservation, comment and taxiColumnId).
 * Google Pay data is a nested GpayBody object, while Apple Pay data is a plain string.
 */
package ua.eldeno.client.data.requests.order

import com.google.gson.annotations.SerializedName
import ua.eldeno.client.domain.models.gpay_body.GpayBody

/**
 * Twelve parameters have no default and must be passed: userFullName, userPhone, orderCost,
 * isDelivery, reservation, requiredTime, comment, routeUndefined, route, routeAddressEntranceFrom,
 * appRegistrationToken and selectedCarClassId. Renaming a Kotlin property keeps the JSON key where
 * it is annotated, so orderCost is sent as new_summa and clientSubCart as client_sub_card. The
 * nullable option flags default to false, not null, so a caller that omits them sends false.
 */
data class CreateOrderRequest(
    @SerializedName("user_full_name")
    val userFullName: String,
    @SerializedName("user_phone")
    val userPhone: String,
    @SerializedName("flexible_tariff_name")
    val flexibleTariffName: String? = null,
    @SerializedName("client_sub_card")
    val clientSubCart: String? = null,
    //Google pay
    @SerializedName("gpay_body")
    val gPayBody: GpayBody? = null,
    //APPLE pay
    @SerializedName("apay_body")
    val aPayBody: String? = null,
    @SerializedName("meeting_sign")
    val meetingSign: Int? = null,
    @SerializedName("discount_uid")
    val discountUid: Int? = null,

    @SerializedName("new_summa")
    val orderCost: Int, // Стоимость заказа

    @SerializedName("is_delivery")
    val isDelivery: Int?,//Если это посылка
    val reservation: Boolean,

    @SerializedName("required_time")
    val requiredTime: String?, //- Если время подачи авто не сейчас, а позже. (Например, Заказать через 30 мин.)
    val comment: String?, //- Комментарий
    val minibus: Boolean? = false, //Минивэн
    val wagon: Boolean? = false, //Внедорожник
    val premium: Boolean? = false, //Автомобили премиум - класса
    val baggage: Boolean? = false,//Багаж
    val animal: Boolean? = false, //Животные
    val conditioner: Boolean? = false,//Кондиционер
    @SerializedName("courier_delivery")
    val courierDelivery: Boolean? = false,//Перевозка посылок/документов

    @SerializedName("route_undefined") //- маршрут не определен
    val routeUndefined: Boolean?,
    val terminal: Boolean? = false,//Оплата картой
    val receipt: Boolean? = false,//Выдача электронного чека
    val route: List<AddressRouteRequest>,
    @SerializedName("route_address_entrance_from")
    val routeAddressEntranceFrom: String?,

    @SerializedName("add_cost")
    val addCost: Float = 0.0f,
    val taxiColumnId: Int = 0, //- id системы с которой происходит работа
    @SerializedName("baby_chair")
    val babyChair: Int? = 0, //- детское кресло
    @SerializedName("need_route")
    val needRoute: Boolean? = false,
    @SerializedName("payment_type")
    val paymentType: Int? = 0, //- тип оплаты
    @SerializedName("app_registration_token")
    val appRegistrationToken: String?,

    @SerializedName("car_class_id")
    val selectedCarClassId: Int,

    //если выбрана бизнес функция
    @SerializedName("security_code")
    val corporateSecurityCode: String? = null
)
