/*
 * Holds one city's settings as parsed by Gson from a server response, and extends HeadResponse
 * with them. Each @SerializedName maps a snake_case JSON key onto a camelCase property. A renamed
 * key such as "police" binds to policePhone, so renaming a property never changes which key it
 * reads.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Several settings come in as plain Int, and the preset and class lists stay raw Strings, so
 * callers must interpret them. Gson skips Kotlin's null checks, so a key missing from the JSON can
 * leave a non-null property null.
 */
data class CityResponse(
  var id: Int,
  var name: String,
  var lat: Float,
  var lng: Float,
  var locale: String,
  var currency: String,

  @SerializedName("country_id")
  var countryId: String,

  @SerializedName("disp_phone")
  var dispPhone: String,

  @SerializedName("so_baby_chair")
  var soBabyChair: Int,

  @SerializedName("so_meeting")
  var soMeeting: Int,

  @SerializedName("so_smoke")
  var soSmoke: Int,

  @SerializedName("so_nonsmoking")
  var soNonsmoking: Int,

  @SerializedName("phone_prefix")
  var phonePrefix: String,

  @SerializedName("estimated_search_time")
  var estimatedSearchTime: Int,

  @SerializedName("free_waiting_minutes")
  var freeWaitingMinutes: Int,

  @SerializedName("symbol_before_price")
  var symbolBeforePrice: String,

  @SerializedName("url_driver_work")
  var urlDriverWork: String,

  var gpay: Int,

  @SerializedName("gpay_gateway")
  var gpayGateway: String,

  @SerializedName("gpay_mid")
  var gpayMid: String,

  @SerializedName("use_messagers")
  var useMessagers: Int,

  @SerializedName("police")
  var policePhone: String,

  @SerializedName("extra_percents")
  val extraPercents: Int,

  @SerializedName("car_classes")
  val carClasses: String,

  @SerializedName("tips_presets")
  val tipsPresets: String,

  @SerializedName("points_presets")
  val pointsPresets: String,

  @SerializedName("use_route_undefined")
  val canUseRouteUndefined: Int,

  @SerializedName("courier")
  val payExtraForCourier: Int
) : HeadResponse()
