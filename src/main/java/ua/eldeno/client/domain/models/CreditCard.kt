/*
 * Makes a saved card Parcelable so it can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: id, PAN, card type, bank name, then the
 * two flags. The nested CardType is Parcelable too, stored by its enum name, and the card writes
 * it inline mid-stream.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable
import ua.eldeno.client.R

data class CreditCard(var id: Int,
                      var cardPan: String,
                      var cardType: CardType,
                      var bankName: String?,
                      var isActiveCard: Boolean,
                      var isCurrent: Boolean) : Parcelable {

    /**
     * Each type pairs a numeric code with a drawable; NO_TYPE reuses the Mastercard icon.
     */
    enum class CardType(var value: Int, var iconRsId: Int) : Parcelable {
        VISA(1, R.drawable.ic_visa),
        MASTERCARD(2, R.drawable.ic_mastercard),
        NO_TYPE(3, R.drawable.ic_mastercard);

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only the constant name is written, so value and iconRsId come back from the enum itself.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<CardType> {

            override fun createFromParcel(parcel: Parcel): CardType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<CardType?> =
                    arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(cardPan)
        cardType.writeToParcel(parcel, flags)
        parcel.writeString(bankName)
        // Booleans are written as 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (isActiveCard) 1 else 0)
        parcel.writeInt(if (isCurrent) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(parcel: Parcel): CreditCard = CreditCard(parcel.readInt(),
                parcel.readString()!!,
                CardType.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0)

        override fun newArray(size: Int): Array<CreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
