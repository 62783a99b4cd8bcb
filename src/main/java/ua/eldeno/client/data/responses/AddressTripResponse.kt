/*
 * Holds a trip address: a name, an optional number and two optional coordinate pairs. getAddress
 * builds the display text from name and number. The CREATOR companion and writeToParcel let
 * instances pass through an Android Parcel, and both must keep the same field order.
 */
package ua.eldeno.client.data.responses

import android.os.Parcel
import android.os.Parcelable

data class AddressTripResponse(
    var name: String = "",
    private val number: String = "",
    var lat: Double? = null,
    var lng: Double? = null,
    var rlat: Double? = null,
    var rlng: Double? = null
) : Parcelable {
    /**
     * Appends only the non-empty parts, e.g. name "Main St" and number "5" give "Main St, 5",
     * while an empty name with number "5" gives ", 5".
     */
    fun getAddress(): String {
        val address = StringBuilder()
        if (name.isNotEmpty()) {
            address.append(name)
        }
        if (number.isNotEmpty()) {
            address.append(", $number")
        }
        return address.toString()
    }

    companion object CREATOR : Parcelable.Creator<AddressTripResponse> {
        override fun createFromParcel(parcel: Parcel): AddressTripResponse {
            // Reads fields in writeToParcel's order; before each nullable Double comes an int
            // flag, where 0 means null and no double follows.
            return AddressTripResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<AddressTripResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(number)
        // Writes a presence flag, then the value only when present, so these blocks must stay in
        // createFromParcel's order.
        if (lat == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(lat!!)
        }
        if (lng == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeDouble(lng!!)
        }
        if (rlat == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(rlat!!)
        }
        if (rlng == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeDouble(rlng!!)
        }
    }
}
