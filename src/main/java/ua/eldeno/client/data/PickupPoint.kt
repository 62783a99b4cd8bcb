/*
 * Holds the pickup coordinates as a Parcelable value, so they can travel between Android
 * components inside a Bundle or Intent.
 */
package ua.eldeno.client.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The point where the passenger is picked up.
 */
data class PickupPoint(
    val lat: Double,
    val lng: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PickupPoint> {
        /**
         * Reads lat first and then lng, the same order writeToParcel writes them. Swapping either
         * side would silently swap the coordinates.
         */
        override fun createFromParcel(parcel: Parcel): PickupPoint = PickupPoint(parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int): Array<PickupPoint?> = arrayOfNulls(size)
    }
}
