/*
 * Mutable news or promo item that can be passed as a Parcelable and can render its creation time
 * as a readable date. Parcel reads and writes follow one fixed field order, with the strings,
 * longs, ints and a boolean stored as an int. A mismatch in that order between the constructor and
 * writeToParcel would corrupt every field after it.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat

import java.util.Date

data class NewsPromModel(var body: String,
                         var dtCreate: Long,
                         var dtPromo: Long,
                         var id: Int,
                         var pictureUrl: String?,
                         var title: String,
                         var type: Int,
                         var url: String?,
                         var newsId: Int,
                         var isRead: Boolean
) : Parcelable {

    /**
     * The stored seconds are multiplied by 1000 because Date takes milliseconds, so dtCreate 86400
     * gives one day after the epoch. The result is formatted as day, short month name and
     * four-digit year.
     */
    fun dateOfCreate(): String {
        // dtCreate is in seconds
        val tst = DateFormat.format("dd MMM yyyy",
          Date(dtCreate * 1000)).toString()
        return tst
    }

    /**
     * body and title use !!, so a null in the parcel throws here, while pictureUrl and url stay
     * nullable.
     */
    constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readLong(),
      parcel.readLong(),
      parcel.readInt(),
      parcel.readString(),
      parcel.readString()!!,
      parcel.readInt(),
      parcel.readString(),
      parcel.readInt(),
      parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        parcel.writeLong(dtCreate)
        parcel.writeLong(dtPromo)
        parcel.writeInt(id)
        parcel.writeString(pictureUrl)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeInt(newsId)
        // The boolean is stored as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if (isRead) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsPromModel> {
        override fun createFromParcel(parcel: Parcel): NewsPromModel {
            return NewsPromModel(parcel)
        }

        override fun newArray(size: Int): Array<NewsPromModel?> {
            return arrayOfNulls(size)
        }
    }
}
