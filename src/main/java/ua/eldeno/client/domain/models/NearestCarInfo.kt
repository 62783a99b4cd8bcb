/*
 * Holds one driver position with an id and a distance, and passes it between Android components as
 * a Parcelable. The secondary constructor reads the fields in the same order that writeToParcel
 * writes them. The CREATOR companion gives the framework access to that constructor.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable

import ua.eldeno.client.data.responses.NearestFreeDrivers

data class NearestCarInfo(val driverPosition: NearestCar,
                          val id: Int,
                          val distance: Int) : Parcelable {

    /**
     * The position is read with this class's class loader, and the !! throws if a null was written
     * in its place.
     */
    constructor(parcel: Parcel) : this(
      parcel.readParcelable(NearestCarInfo::class.java.classLoader)!!,
      parcel.readInt(),
      parcel.readInt()) {
    }

    fun toNearestFreeDrivers(): NearestFreeDrivers {
        // Only the position is passed on; id and distance are not carried into the result.
        return NearestFreeDrivers(driverPosition, null, null, null)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(driverPosition, flags)
        parcel.writeInt(id)
        parcel.writeInt(distance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NearestCarInfo> {
        override fun createFromParcel(parcel: Parcel): NearestCarInfo {
            return NearestCarInfo(parcel)
        }

        override fun newArray(size: Int): Array<NearestCarInfo?> {
            return arrayOfNulls(size)
        }
    }
}
