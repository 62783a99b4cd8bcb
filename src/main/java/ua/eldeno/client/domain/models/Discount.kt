/*
 * Holds a discount's terms and is Parcelable so it can be passed in a Parcel. The CREATOR reads
 * fields in exactly the order writeToParcel writes them, so the two must change together. The
 * helpers work out the capped discount for a price, format the expiry and parse payment types
 * through DiscountMapper.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat
import java.util.Date
import ua.eldeno.client.data.mappers.DiscountMapper
import ua.eldeno.client.domain.models.enums.PayType

data class Discount(
        val id: Int,
        val title: String,
        val description: String,
        val iconImageUrl: String,
        val name: String,
        val imageUrl: String,
        val body: String,
        val validUntil: Long,
        val isActive: Int,
        val maxDiscount: Int,
        val discountPercent: Int,
        val orderCount: Int,
        val orderLeftCount: Int,
        val coverage: String,
        val paymentTypes: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Discount> = object : Parcelable.Creator<Discount> {
            // Strings are read with !!, so a Parcel that holds a null string at any of these
            // positions throws here.
            override fun createFromParcel(parcel: Parcel) = Discount(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Discount>(size)
        }
    }

    /**
     * Parsed again from the raw paymentTypes string on every access.
     */
    val payTypes: List<PayType> get() = DiscountMapper.parsePayTypes(paymentTypes)

    /**
     * Only the value 1 counts as active. Every other number means inactive.
     */
    val isActiveNow: Boolean get() = isActive == 1

    /**
     * Uses integer arithmetic, so the result truncates. For example, price 250 at 15% gives 3750 /
     * 100 = 37, which is then compared with maxDiscount.
     */
    fun isMoreThanMax(price: Int): Boolean {
        return price * discountPercent / 100 > maxDiscount
    }

    fun getDiscountFor(price: Int): Int {
        // Caps the discount at maxDiscount. With 20% and a max of 150, price 1000 gives 200 > 150,
        // so the result is 150. Price 500 gives 100, which is under the cap and is returned.
        return if (isMoreThanMax(price)) maxDiscount else price * discountPercent / 100
    }

    /**
     * Treats validUntil as seconds since the epoch and multiplies it by 1000 to get the
     * milliseconds Date expects.
     */
    fun validUntilDate() = DateFormat.format("dd MMM yyyy", Date(validUntil * 1000)).toString()

    fun validUntilDateShort() = DateFormat.format("dd.MM.yyyy", Date(validUntil * 1000)).toString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(iconImageUrl)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeString(body)
        dest.writeLong(validUntil)
        dest.writeInt(isActive)
        dest.writeInt(maxDiscount)
        dest.writeInt(discountPercent)
        dest.writeInt(orderCount)
        dest.writeInt(orderLeftCount)
        dest.writeString(coverage)
        dest.writeString(paymentTypes)
    }

    override fun describeContents() = 0
}
