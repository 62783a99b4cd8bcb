/*
 * Holds one order's costs, driver, route, timing and status, and carries it between Android
 * components through a Parcel. writeToParcel and createFromParcel must handle the same fields in
 * the same order and types. The nullable nested driver info and route list are each preceded by a
 * 0/1 presence int, and the route list also by its size.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class OrderState(
    var dispatcherOrderUID: String,
    var orderCost: Int,
    // Сумма скидки
    var discountValue: Int,
    var addCost: Int,
    var currency: String,
    var orderCarInfo: String,
    var driverPhone: String,
    var requiredTime: String,
    var requiredTimeCar: String,
    var arrivedTimeCar: String? = null,
    var closeReason: Int,
    var cancelReasonComment: String?,
    var orderIsArchive: Boolean,
    var drivercarPosition: NearestCar?,
    var routeAddressFrom: FoundAddress?,
    var routeAddressTo: FoundAddress?,
    var executionStatus: String,
    var driverExecutionStatus: Int = 0,
    var driverInfo: DriverInformation? = null,
    var orderRoute: List<OrderRoute>?,
    var paymentType: Int = 0,
    var carClassId: Int,
    var createTime: Long,
) : Parcelable {

    /**
     * Parses requiredTime with Joda and reformats it, so "2024-05-01T14:30:00" becomes "01.05.2024
     * 14:30". Any parse failure, such as an empty string, returns the raw text unchanged.
     */
    val reservationDateTime: String
        get() = try {
            DateTime.parse(requiredTime).toString("dd.MM.yyy HH:mm")
        } catch (e: Exception) {
            requiredTime
        }

    /**
     * Only the order UID, cost and driver info are carried over for rating.
     */
    fun toRateOrderModel() =
        RateOrderModel(dispatcherOrderUID, orderCost, driverInfo)

    companion object CREATOR : Parcelable.Creator<OrderState> {

        override fun createFromParcel(parcel: Parcel): OrderState {
            // Reads mirror writeToParcel step by step, and a mismatch shifts every later field.
            // Strings for non-null properties are asserted with !!.
            return OrderState(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readParcelable(OrderState::class.java.classLoader),
                parcel.readSerializable() as FoundAddress?,
                parcel.readSerializable() as FoundAddress?,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else DriverInformation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                    // Runs once per route, after the presence flag and size ints have been
                    // consumed, each call reading one OrderRoute from the current parcel position.
                    OrderRoute.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<OrderState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel layout, so a new field needs the same position in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dispatcherOrderUID)
        parcel.writeInt(orderCost)
        parcel.writeInt(discountValue)
        parcel.writeInt(addCost)
        parcel.writeString(currency)
        parcel.writeString(orderCarInfo)
        parcel.writeString(driverPhone)
        parcel.writeString(requiredTime)
        parcel.writeString(requiredTimeCar)
        parcel.writeString(arrivedTimeCar)
        parcel.writeInt(closeReason)
        parcel.writeString(cancelReasonComment)
        // The Boolean is stored as 1 or 0 and read back as != 0.
        parcel.writeInt(if (orderIsArchive) 1 else 0)
        parcel.writeParcelable(drivercarPosition, flags)
        parcel.writeSerializable(routeAddressFrom)
        parcel.writeSerializable(routeAddressTo)
        parcel.writeString(executionStatus)
        parcel.writeInt(driverExecutionStatus)
        // A 0 flag means null, and 1 means the driver's fields follow inline, so the reader checks
        // the flag before creating it.
        if (driverInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            driverInfo!!.writeToParcel(parcel, flags)
        }
        if (orderRoute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes first so the reader can build the list, so two routes write 1, 2 and
            // then two records.
            parcel.writeInt(orderRoute!!.size)
            for (poin in orderRoute!!)
                poin.writeToParcel(parcel, flags)
        }

        parcel.writeInt(paymentType)
        parcel.writeInt(carClassId)
        parcel.writeLong(createTime)
    }
}
