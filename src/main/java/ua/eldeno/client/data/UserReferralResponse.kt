/*
 * Gson-mapped referral account response; the JSON key referral fills referralList, which is null
 * when that key is absent.
 */
package ua.eldeno.client.data

import com.google.gson.annotations.SerializedName
import ua.eldeno.client.data.responses.HeadResponse
import ua.eldeno.client.data.responses.ReferralResponse

data class UserReferralResponse(
    var id: Int,
    var name: String,
    var points: Float,
    var promo: String,
    @SerializedName("referral")
    var referralList: List<ReferralResponse>? = null
) : HeadResponse()
