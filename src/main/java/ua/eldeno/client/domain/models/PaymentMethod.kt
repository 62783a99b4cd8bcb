/*
 * A payment option that combines a pay type, an optional saved card and a flag marking it as the
 * current choice. It derives UI resources from these: the icon, the title and the button colours
 * are picked by pay type, and a card refines the choice by its card type. It implements Parcelable
 * by hand. writeToParcel and CREATOR must handle the fields in the same order: the current flag as
 * an int, the PayType, a 0/1 card marker, then the card itself.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable
import ua.eldeno.client.R
import ua.eldeno.client.domain.models.enums.PayType
import ua.eldeno.client.domain.models.enums.PayType.BONUS
import ua.eldeno.client.domain.models.enums.PayType.CARD
import ua.eldeno.client.domain.models.enums.PayType.CASH
import ua.eldeno.client.domain.models.enums.PayType.CORPORATE
import ua.eldeno.client.domain.models.enums.PayType.GPAY

data class PaymentMethod(
    var isCurrent: Boolean,
    val payType: PayType,
    val card: CreditCard? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(parcel: Parcel): PaymentMethod {
                // Reads the fields in the order writeToParcel wrote them, and reads a CreditCard
                // only when the marker int is non-zero.
                return PaymentMethod(
                    parcel.readInt() != 0,
                    PayType.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CreditCard.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaymentMethod?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The getter builds a new instance on every access: a cash method that is marked current
         * and has no card.
         */
        val default: PaymentMethod get() = PaymentMethod(true, CASH)

    }

    /**
     * The card's type icon wins; the pay type icon is used when there is no card or the card gives
     * no icon.
     */
    val iconDrawable: Int get() = card?.cardType?.iconRsId ?: payType.iconResId

    val cardPan: String? get() = card?.cardPan

    val nameResId: Int get() = payType.titleResId

    val buttonColor: Int
        get() {
            return when (payType) {
                CASH -> R.color.pay_type_cash
                BONUS -> R.color.pay_type_bonuses
                // A CARD method with a VISA card gets the Visa colour, and any other card type
                // gets the Mastercard colour. With no card it falls back to green 500.
                CARD -> card?.let {
                    if (it.cardType == CreditCard.CardType.VISA) {
                        R.color.pay_type_visa
                    } else {
                        R.color.pay_type_master_card
                    }
                } ?: R.color.color_green_500
                CORPORATE -> R.color.pay_type_corporate
                GPAY -> R.color.pay_type_gpay
            }
        }

    /**
     * Only GPAY reaches the else branch, since the other four pay types are listed.
     */
    val buttonTextColor: Int
        get() = when (payType) {
            CASH, BONUS -> {
                R.color.color_grey_1000
            }
            CORPORATE -> R.color.grey_selector_100_900
            CARD -> card?.let {
                if (it.cardType == CreditCard.CardType.VISA) {
                    R.color.color_grey_0
                } else {
                    R.color.color_grey_1000
                }
            } ?: R.color.color_grey_1000
            else -> R.color.color_grey_0
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isCurrent) 1 else 0)
        payType.writeToParcel(out, flags)
        // The 0/1 marker comes before the card so createFromParcel knows whether a card follows.
        if (card == null) out.writeInt(0) else {
            out.writeInt(1)
            card.writeToParcel(out, flags)
        }
    }

}
