/*
 * A stored address shortcut that builds a display string and converts to a SearchAddress.
 */
package ua.eldeno.client.domain.models

import ua.eldeno.client.domain.models.enums.QuickFillAddressType

data class QuickFillAddress(
    val street: String,
    val house: String? = "",
    val typeAddress: Int = 1,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val quickFillAddressType: QuickFillAddressType
) {

    fun getAddress(): String {
        // For example, street "Main" with house "5" gives "Main, 5"; a null or empty house gives
        // just the street.
        return "$street${if (house.isNullOrEmpty()) "" else ", $house"}"
    }

    fun toSearchAddress(): SearchAddress {
        return SearchAddress(
            getAddress(),
            street,
            lat,
            lng,
            typeAddress,
            "0"
        )
    }

}
