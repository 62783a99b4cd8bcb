/*
 * Holds a wish for an order and writes it to a Parcel as an int followed by two strings, which are
 * read back in that same order.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable

// for wishes
data class OrderComment(
    var wishesId: Int,
    val name: String,
    val nameSet: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(wishesId)
        writeString(name)
        writeString(nameSet)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderComment> = object : Parcelable.Creator<OrderComment> {

            // Both strings are non-null, so a null read here throws at the !! instead of building
            // the object.
            override fun createFromParcel(parcel: Parcel): OrderComment =
                OrderComment(
                    wishesId = parcel.readInt(),
                    name = parcel.readString()!!,
                    nameSet = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<OrderComment?> = arrayOfNulls(size)
        }
    }
}
