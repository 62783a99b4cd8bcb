/*
 * Holds a searched address with coordinates, a numeric type, a street id and an optional comment,
 * and passes it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. toFoundAddress converts the
 * stored type id through AddressType.getTypeById.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable
import ua.eldeno.client.domain.models.enums.AddressType

data class SearchAddress (
    var name: String,
    var address: String,
    var lat: Double,
    var lng: Double,
    var type: Int,
    var streetId: String,
    var comment: String? = null
) : Parcelable {

    fun getNameWithHouse(houseNumber: String): String {
        return "$name, $houseNumber"
    }

    fun toFoundAddress(): FoundAddress {
        return FoundAddress(name, address, lat, lng, AddressType.getTypeById(type), streetId = streetId, comment = comment)
    }

    /**
     * The field order here is the parcel format; changing it without matching createFromParcel
     * scrambles the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeInt(type)
        parcel.writeString(streetId)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SearchAddress> {
        /**
         * Reads in write order; a null name, address or streetId throws NullPointerException,
         * while comment may stay null.
         */
        override fun createFromParcel(parcel: Parcel): SearchAddress {
            return SearchAddress(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SearchAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchAddress> = Creator()
    }
}
