/*
 * Lists payment methods with a server id, a header token, an icon and a title. As a Parcelable, a
 * pay type can be passed in bundles and intents.
 */
package ua.eldeno.client.domain.models.enums

import android.os.Parcel
import android.os.Parcelable
import ua.eldeno.client.R

/**
 * value is the server's payment type id; authorization goes into the Authorization header of
 * pay-type-dependent calls.
 */
enum class PayType(
    val value: Int,
    val authorization: String,
    val iconResId: Int,
    val titleResId: Int
) : Parcelable {
    CASH(0, "cash", R.drawable.ic_cash, R.string.PayType_Cash),
    CARD(1, "card", R.drawable.ic_credit_card, R.string.PayType_Card),
    BONUS(2, "bonus", R.drawable.ic_bonus, R.string.PayType_Bonus),
    GPAY(3, "gpay", R.drawable.ic_gpay, R.string.RidePrepare_Button_GooglePay),
    CORPORATE(4, "corporate", R.drawable.ic_corporate_pay, R.string.PayType_Corporate);

    /**
     * Nothing but a string is written, so the contents flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constant's name is written, so createFromParcel gets back the same instance
        // through valueOf; renaming a constant breaks reading parcels that were written with the
        // old name.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PayType> {
        /**
         * A null name throws at !!, and a name matching no constant makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): PayType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<PayType?> = arrayOfNulls(size)

        /**
         * An unknown id is taken as cash.
         */
        fun getPayTypeForId(id: Int): PayType = values().firstOrNull { it.value == id } ?: CASH
    }
}
