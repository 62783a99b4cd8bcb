/*
 * Carries one order add-on with its cost and a mutable selection flag, and makes it Parcelable so
 * it can pass between Android components. writeToParcel and CREATOR.createFromParcel must handle
 * the nine fields in the same order.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable

data class OrderAdditional(
    val id: Int,
    val name: String?,
    val shortDesc: String?,
    val imageUrl: String?,
    val descForDriver: String?,
    val appName: String?,
    val isCustom: Boolean,
    val addCost: Int,
    var isCurrent: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in declaration order, so adding, removing or reordering one here means
     * changing createFromParcel to match, or every later read gets the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(id)
        writeString(name)
        writeString(shortDesc)
        writeString(imageUrl)
        writeString(descForDriver)
        writeString(appName)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        writeInt(if (isCustom) 1 else 0)
        writeInt(addCost)
        writeInt(if (isCurrent) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderAdditional> = object : Parcelable.Creator<OrderAdditional> {

            override fun createFromParcel(parcel: Parcel): OrderAdditional =
                OrderAdditional(
                    id = parcel.readInt(),
                    name = parcel.readString(),
                    shortDesc = parcel.readString(),
                    imageUrl = parcel.readString(),
                    descForDriver = parcel.readString(),
                    appName = parcel.readString(),
                    isCustom = parcel.readInt() != 0,
                    addCost = parcel.readInt(),
                    isCurrent = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<OrderAdditional?> = arrayOfNulls(size)
        }
    }
}
