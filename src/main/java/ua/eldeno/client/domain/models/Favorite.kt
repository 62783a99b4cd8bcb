/*
 * Holds a saved favorite address and carries it between Android components through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two must change together. Enums are sent by their constant name, and the
 * optional favorite type is preceded by a 0/1 flag.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable
import ua.eldeno.client.data.ActualAddressForOrder
import ua.eldeno.client.domain.models.enums.AddressType
import ua.eldeno.client.domain.models.enums.FavoriteAddressType

data class Favorite(
    val id: Int,
    var name: String,
    val cityId: Int,
    var street: String,
    val house: String?,
    val apart: String?,
    var note: String?,
    val typeAddress: AddressType,
    var lat: Double,
    var lng: Double,
    val favoriteAddressType: FavoriteAddressType?
) : ActualAddressForOrder(), Parcelable {
    /**
     * For street "Main" and house "5" this gives "Main, 5"; a null or empty house gives just
     * "Main".
     */
    val address: String
        get() = street + if (!house.isNullOrEmpty()) ", $house" else ""

    fun toSearchAddress(): SearchAddress {
        // Passes the derived address, a literal "0" and the note; cityId and apart are not carried
        // over.
        return SearchAddress(address, street, lat, lng, typeAddress.value, "0", note)
    }

    /**
     * The non-null reads with !! rely on writeToParcel having written a non-null name and street.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        AddressType.valueOf(parcel.readString()!!),
        parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else FavoriteAddressType.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(cityId)
        parcel.writeString(street)
        parcel.writeString(house)
        parcel.writeString(apart)
        parcel.writeString(note)
        // Written by name and read back with valueOf, so renaming an AddressType constant breaks
        // any parcel written before the rename.
        parcel.writeString(typeAddress.name)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        if (favoriteAddressType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(favoriteAddressType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Favorite> {
        override fun createFromParcel(parcel: Parcel): Favorite {
            return Favorite(parcel)
        }

        override fun newArray(size: Int): Array<Favorite?> {
            return arrayOfNulls(size)
        }
    }
}
