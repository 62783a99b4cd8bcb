/*
 * Bundles a per-driver search time, a found count, a pickup point and a list of NearestCarInfo
 * entries into one Parcelable. The nested values are written inline by calling their own
 * writeToParcel, so the constructor must read them back through their CREATOR in exactly the same
 * order.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable

import ua.eldeno.client.data.PickupPoint

data class NearestDrivers(val searchTimePerDriver: Int,
                          val driversFound: Int,
                          val pickupPoint: PickupPoint,
                          val drivers: List<NearestCarInfo>
) : Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readInt(),
      PickupPoint.CREATOR.createFromParcel(parcel),
      arrayListOf<NearestCarInfo>().apply {
          // The count written just before the list says how many entries follow, so a count of 2
          // reads two NearestCarInfo records in turn.
          repeat(parcel.readInt()) {
              add(NearestCarInfo.CREATOR.createFromParcel(parcel))
          }
      }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(searchTimePerDriver)
        parcel.writeInt(driversFound)
        // The pickup point is flattened inline rather than through writeParcelable, which is why
        // the constructor reads it with PickupPoint.CREATOR at this exact position.
        pickupPoint.writeToParcel(parcel, flags)
        parcel.writeInt(drivers.size)
        drivers.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NearestDrivers> {
        override fun createFromParcel(parcel: Parcel): NearestDrivers {
            return NearestDrivers(parcel)
        }

        override fun newArray(size: Int): Array<NearestDrivers?> {
            return arrayOfNulls(size)
        }
    }
}
