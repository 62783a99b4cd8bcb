/*
 * Parcelable car class description with name, seats, price and currency, so it can be passed
 * between Android components.
 */
package ua.eldeno.client.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ua.eldeno.client.utils.CommonUtils

@Parcelize
data class CarClassInfo(
    val name: String,
    val shortDesc: String,
    val seats: String,
    val orderCost: Double,
    val currency: String,
    val url: String
) : Parcelable {

    fun getOrderCostWithCurrency(): String {
        // Puts the currency symbol first, then truncates the cost toward zero, so 149.9 prints as
        // the symbol followed by 149.
        return StringBuilder().append(CommonUtils.getCurrencySymbol(currency))
            .append(orderCost.toInt()).toString()
    }
}
