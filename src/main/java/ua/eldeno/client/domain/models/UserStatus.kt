/*
 * Pairs a user type with a referral flag and an optional response message.
 */
package ua.eldeno.client.domain.models

import ua.eldeno.client.domain.models.enums.UserType

data class UserStatus(
    val userType: UserType,
    val isReferral: Boolean = false,
    val responseMessage: String?
)
