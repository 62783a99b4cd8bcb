/*
 * Serializable choice of who travels, defaulting to IM with no passenger name or phone.
 */
package ua.eldeno.client.data

import java.io.Serializable
import ua.eldeno.client.domain.models.enums.WhoIsGoingEnum

data class WhoIsGoing(
    val whoIsGoingEnum: WhoIsGoingEnum = WhoIsGoingEnum.IM,
    val passengerPhoneNumber: String? = null,
    val passengerName: String? = null
) : Serializable
