/*
 * Driver and car details mapped to lowercase keys both in Firebase Realtime Database, via
 * PropertyName on the getters and setters, and in Gson, via SerializedName. The object is
 * Parcelable so it can be passed in a Parcel. Every property is nullable and has a default, which
 * gives the no-argument constructor that Firebase deserialization uses.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.database.PropertyName
import com.google.gson.annotations.SerializedName

data class DriverInformation(
        var sign: Long? = null,

        @get:PropertyName("carcolor")
        @set:PropertyName("carcolor")
        @SerializedName("carcolor")
        var carColor: String? = null,

        @get:PropertyName("carmodel")
        @set:PropertyName("carmodel")
        @SerializedName("carmodel")
        var carModel: String? = null,

        @get:PropertyName("carnumber")
        @set:PropertyName("carnumber")
        @SerializedName("carnumber")
        var carNumber: String? = "",

        @get:PropertyName("jobs_count")
        @set:PropertyName("jobs_count")
        @SerializedName("jobs_count")
        var jobCount: Int? = null,

        var phone: String? = null,

        var rating: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverInformation> = object : Parcelable.Creator<DriverInformation> {
            // Mirrors writeToParcel. An Int flag comes before each nullable number: 0 means null,
            // and 1 means the value follows. Strings are read as nullable.
            override fun createFromParcel(parcel: Parcel) = DriverInformation(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<DriverInformation>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes flag 0 alone for null, or 1 followed by the value, so the reader knows whether a
        // Long comes next. The ?: 0 is there because a mutable var property cannot be smart-cast.
        if (sign == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(sign ?: 0)
        }
        dest.writeString(carColor)
        dest.writeString(carModel)
        dest.writeString(carNumber)
        // Uses the same flag-then-value scheme for jobCount.
        if (jobCount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(jobCount ?: 0)
        }
        dest.writeString(phone)
        dest.writeString(rating)
    }

    override fun describeContents() = 0
}
