/*
 * Holds one city's settings as a data class with no behaviour of its own; equals, hashCode, copy
 * and toString are generated from every constructor property.
 */
package ua.eldeno.client.domain.models

/**
 * All but the last six properties are var, so changing one after construction also changes the
 * generated hashCode.
 */
data class City(
    var id: Int,
    var name: String,
    var lat: Float,
    var lng: Float,
    var locale: String,
    var currency: String,
    var countryId: String,
    var dispPhone: String,
    var soBabyChair: Int,
    var soMeeting: Int,
    var soSmoke: Int,
    var soNonsmoking: Int,
    var phonePrefix: String,
    var estimatedSearchTime: Int,
    var freeWaitingMinutes: Int,
    var symbolBeforePrice: String,
    var urlDriverWork: String,
    var gpay: Int,
    var gpayGateway: String,
    var gpayMid: String,
    var useMessagers: Int,
    var policePhone: String,
    val extraPercents: Int,
    val carClasses: String,
    val tipsPresets: List<Int>,
    val pointsPresets: List<Int>,
    val canUseRouteUndefined: Boolean,
    val payExtraForCourier: Int,
) {
}
