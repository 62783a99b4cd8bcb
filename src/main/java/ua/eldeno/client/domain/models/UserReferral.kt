/*
 * Groups a user's referral data; the referral list is private and defaults to empty.
 */
package ua.eldeno.client.domain.models

data class UserReferral(
    var id: Int = 0,
    val name: String,
    val points: Float = 0f,
    val promo: String? = null,
    private val referralList: List<Referral> = emptyList()
)
