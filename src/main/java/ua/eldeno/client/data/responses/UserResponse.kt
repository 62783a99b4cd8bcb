/*
 * Holds a user's profile read from a JSON response: Gson maps the snake_case keys named in each
 * SerializedName annotation onto these properties, and properties without the annotation match
 * keys of the same name.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Every property except corporateId is a var, so a loaded profile can be changed in place;
 * corporateId is read-only and is 0 when Kotlin code builds the object without it.
 */
data class UserResponse(
    var id: Int,
    var name: String,
    var phone: Long,
    var lang: Int,
    var city: Int,
    var advert: Int,
    var points: Float,
    @SerializedName("gcm_token") var gcmToken: String,
    @SerializedName("card_count") var cardCount: Int,
    @SerializedName("pay_type") var payType: Int,
    var promo: String,
    var email: String,
    @SerializedName("dt_upd_streets") var dtUpdStreets: String,
    @SerializedName("feedback_msgid") var feedbackMsgid: Int,
    @SerializedName("dt_upd_objects") var dtUpdObjects: String,
    @SerializedName("has_avatar") var hasAvatar: Int,
    @SerializedName("order_id") var orderId: Int,
    var birthday: String,
    @SerializedName("promo_bonuses") var promoBonuses: Int,
    @SerializedName("d_order_uid") var dispatcherOrderUID: String,
    @SerializedName("is_discount") var isDiscount: Int,
    @SerializedName("discount_percent") var discountPercents: Int,
    @SerializedName("discount_uid") var discountUid: Int,
    @SerializedName("corporate_id") val corporateId: Int = 0
) : HeadResponse()
