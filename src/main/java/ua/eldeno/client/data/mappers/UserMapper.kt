/*
 * Builds user-side domain models from server answers: the account status from an endpoint status,
 * a call-order result from any BaseResponse, and a referral summary with referred phones and
 * points. The call-order message is null unless data is a Message.
 */
package ua.eldeno.client.data.mappers

import ua.eldeno.client.data.UserReferralResponse
import ua.eldeno.client.data.network.BaseResponse
import ua.eldeno.client.data.responses.EndpointStatusResponse
import ua.eldeno.client.data.responses.Message
import ua.eldeno.client.domain.models.CallStatus
import ua.eldeno.client.domain.models.Referral
import ua.eldeno.client.domain.models.UserReferral
import ua.eldeno.client.domain.models.UserStatus
import ua.eldeno.client.domain.models.enums.UserType

/**
 * Is_new 1 marks a phone that has no account yet; Referral 1 a sign-up by referral.
 */
fun EndpointStatusResponse.toUserTypeDomain() = UserStatus(
    userType = if (isNew == 1) UserType.NEW_USER else UserType.EXISTING_USER,
    isReferral = isByReferral == 1,
    responseMessage = responseMessage
)

/**
 * Code 0 means the call was ordered.
 */
fun BaseResponse<*>.toCallStatusDomain() = CallStatus(
    isStatusOk = code == 0,
    message = (data as? Message)?.message
)

/**
 * A null referralList gives an empty list, so UserReferral always holds a list.
 */
fun UserReferralResponse.toUserReferralsDomain() = UserReferral(
    id = id,
    name = name,
    points = points,
    promo = promo,
    referralList = referralList.orEmpty().map { Referral(it.phone, it.points) }
)
