/*
 * Moves a route point (coordinates, street name and house number) between Android components as a
 * Parcel. writeToParcel writes each nullable coordinate as an int presence flag plus the double,
 * then both strings. Creator.createFromParcel reads the same fields in the same order, so the two
 * methods must always change together.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable

data class OrderRoute(
    /**
     * Широта.
     */
    val lat: Double? = null,
    /**
     * Долгота.
     */
    val lng: Double? = null,
    /**
     * Название.
     */
    val name: String? = null,
    /**
     * Номер дома.
     */
    val number: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Flag 0 means null and nothing follows; 1 means a double follows, so lat = 50.45
            // writes 1 then 50.45.
            if (lat == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(lat)
            }
            if (lng == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(lng)
            }
            writeString(name)
            writeString(number)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderRoute> {
        override fun createFromParcel(parcel: Parcel): OrderRoute {
            // Named arguments are evaluated in source order, which keeps the reads aligned with
            // the write order.
            return OrderRoute(
                lat = if (parcel.readInt() == 0) null else parcel.readDouble(),
                lng = if (parcel.readInt() == 0) null else parcel.readDouble(),
                name = parcel.readString(),
                number = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderRoute?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderRoute> = Creator()
    }
}
