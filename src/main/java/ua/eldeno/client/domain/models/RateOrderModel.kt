/*
 * The data needed to rate a finished order: its dispatcher UID, its cost, an optional driver and a
 * rating. It is passed between components as a Parcelable, with writeToParcel and CREATOR reading
 * and writing the fields in the same fixed order.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable

data class RateOrderModel(
    val dispatcherOrderUID: String,
    val orderCost: Int,
    val driverInfo: DriverInformation?,
    val tripRating: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RateOrderModel> =
            object : Parcelable.Creator<RateOrderModel> {
                override fun createFromParcel(parcel: Parcel): RateOrderModel {
                    return RateOrderModel(
                        parcel.readString()!!,
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else DriverInformation.CREATOR.createFromParcel(
                            parcel
                        ),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<RateOrderModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dispatcherOrderUID)
        out.writeInt(orderCost)
        // The 0 or 1 marker tells the reader whether DriverInformation follows.
        if (driverInfo == null) out.writeInt(0) else {
            out.writeInt(1)
            driverInfo.writeToParcel(out, flags)
        }
        // The rating is written last to match its last read in CREATOR.
        out.writeInt(tripRating)
    }

}
