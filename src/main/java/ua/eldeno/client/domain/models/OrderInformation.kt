/*
 * Holds one taxi order and turns it into a short RideInformation or into an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order. Any field added, removed or moved must change in both places, or every
 * value read after it is misaligned. Nullable Booleans and discountUid are written as a presence
 * flag followed by the value. The route addresses, the two dates and orderOptions go through Java
 * serialization.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import ua.eldeno.client.domain.models.enums.PayType

/**
 * Every constructor parameter has a default, so callers can build a partial order. Several
 * properties are var, so equals and hashCode results can change after the object is put into a set
 * or map.
 */
data class OrderInformation(
        var orderUidFromServer: String? = null,
        var dispatcherUid: String? = null,
        val userId: Int = 0,
        val userFullName: String? = null,
        val userPhone: String? = null,
        val isPlannedOrder: Boolean = false,
        val requiredTime: DateTime? = null,
        val createDateTime: DateTime? = null,
        var commentForOrder: String? = null,
        val isBaggage: Boolean = false,
        val isAnimal: Boolean = false,
        val isConditioner: Boolean = false,
        val isRouteUndefined: Boolean = false,
        val isTerminal: Boolean = false,
        val isReceipt: Boolean = false,
        var route: MutableList<FoundAddress> = mutableListOf(),
        val entranceNumber: String? = null,
        val taxiColumnId: Int = 0,
        var paymentType: PayType = PayType.CASH,
        val isNeedRoute: Boolean = true,
        val babyChair: Boolean = false,
        val meetingSign: Boolean = false,
        val textForSign: String = "",
        var orderCost: Int = 0,
        var gpayBody: String? = null,
        var addedCost: Float = 0.0f,
        val orderOptions: OrderOptions = OrderOptions(),
        val isFlexible: Boolean = false,
        val flexibleTariffName: String? = null,
        val isMinibus: Boolean? = false,
        val isWagon: Boolean? = false,
        val isPremium: Boolean? = false,
        val isDelivery: Int = 0,
        var discountUid: Int? = null,
        val isReservation: Boolean = false,
        val isArchive: Boolean = false,
        val isCanceled: Boolean = false,
        var selectedCarClassId: Int = 0,
        var corporateId: Int = 0,
        var securityCode: String? = null) : Parcelable {

    // Null server and dispatcher ids become empty strings, so the summary always gets non-null
    // uids.
    fun toRideInformation(): RideInformation {
        val orderUidFromServer = orderUidFromServer ?: ""
        val dispatcherUid = dispatcherUid ?: ""
        val addressFrom = route.firstOrNull()?.getFullAddressName()
        // The end address is set only when the route has at least two points. A one-point route
        // gives a start address and a null end.
        val addressTo = if (route.size > 1) route.lastOrNull()?.getFullAddressName() else null
        // The summary shows the required time only when it is later than the creation time. For
        // example, required 14:00 and created 13:50 gives 14:00, and required 13:00 gives 13:50. A
        // null requiredTime falls back to createDateTime. Joda compares a null argument to isAfter
        // against the current time.
        val requiredTime = if (requiredTime != null && requiredTime.isAfter(createDateTime)) requiredTime else createDateTime

        return RideInformation(orderUid = orderUidFromServer,
                dispatcherOrderUid = dispatcherUid,
                startAddress = addressFrom,
                endAddress = addressTo,
                rideStatus = RideStatus.getStatus(isCorporate = corporateId > 0,
                        isReservation = isReservation,
                        isArchive = isArchive,
                        isCanceled = isCanceled),
                rideCost = orderCost.toDouble(),
                dateTime = requiredTime)
    }

    // Returns 0 because no field is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(orderUidFromServer)
            writeString(dispatcherUid)
            writeInt(userId)
            writeString(userFullName)
            writeString(userPhone)
            // Booleans are stored as 1 or 0 ints. The reader treats any non-zero value as true.
            writeInt(if (isPlannedOrder) 1 else 0)
            writeSerializable(requiredTime)
            writeSerializable(createDateTime)
            writeString(commentForOrder)
            writeInt(if (isBaggage) 1 else 0)
            writeInt(if (isAnimal) 1 else 0)
            writeInt(if (isConditioner) 1 else 0)
            writeInt(if (isRouteUndefined) 1 else 0)
            writeInt(if (isTerminal) 1 else 0)
            writeInt(if (isReceipt) 1 else 0)
            // The route size goes first so the reader knows how many serialized addresses follow.
            writeInt(route.size)
            route.forEach { writeSerializable(it) }
            writeString(entranceNumber)
            writeInt(taxiColumnId)
            // PayType writes its own data into this same parcel at this position. The reader calls
            // PayType.CREATOR at the matching point.
            paymentType.writeToParcel(parcel, flags)
            writeInt(if (isNeedRoute) 1 else 0)
            writeInt(if (babyChair) 1 else 0)
            writeInt(if (meetingSign) 1 else 0)
            writeString(textForSign)
            writeInt(orderCost)
            writeString(gpayBody)
            writeFloat(addedCost)
            writeSerializable(orderOptions)
            writeInt(if (isFlexible) 1 else 0)
            writeString(flexibleTariffName)
            // A null is written as a single 0. A present value is written as 1 followed by the
            // value, so true writes 1,1 and false writes 1,0.
            if (isMinibus == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isMinibus) 1 else 0)
            }
            if (isWagon == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isWagon) 1 else 0)
            }
            if (isPremium == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isPremium) 1 else 0)
            }
            writeInt(isDelivery)
            // discountUid uses the same flag scheme. For example, 42 writes 1,42 and null writes
            // 0.
            if (discountUid == null) writeInt(0) else {
                writeInt(1)
                writeInt(discountUid!!)
            }
            writeInt(if (isReservation) 1 else 0)
            writeInt(if (isArchive) 1 else 0)
            writeInt(if (isCanceled) 1 else 0)
            writeInt(selectedCarClassId)
            writeInt(corporateId)
            writeString(securityCode)
        }
    }

    class Creator : Parcelable.Creator<OrderInformation> {
        /**
         * The arguments are evaluated top to bottom, so the read order here matches the write
         * order.
         */
        override fun createFromParcel(parcel: Parcel): OrderInformation = with(parcel) {
            OrderInformation(orderUidFromServer = readString(),
                    dispatcherUid = readString(),
                    userId = readInt(),
                    userFullName = readString(),
                    userPhone = readString(),
                    isPlannedOrder = readInt() != 0,
                    requiredTime = readSerializable() as DateTime?,
                    createDateTime = readSerializable() as DateTime?,
                    commentForOrder = readString(),
                    isBaggage = readInt() != 0,
                    isAnimal = readInt() != 0,
                    isConditioner = readInt() != 0,
                    isRouteUndefined = readInt() != 0,
                    isTerminal = readInt() != 0,
                    isReceipt = readInt() != 0,
                    route = MutableList(readInt()) { readSerializable() as FoundAddress },
                    entranceNumber = readString(),
                    taxiColumnId = readInt(),
                    paymentType = PayType.CREATOR.createFromParcel(parcel),
                    isNeedRoute = readInt() != 0,
                    babyChair = readInt() != 0,
                    meetingSign = readInt() != 0,
                    textForSign = readString().orEmpty(),
                    orderCost = readInt(),
                    gpayBody = readString(),
                    addedCost = readFloat(),
                    orderOptions = readSerializable() as OrderOptions,
                    isFlexible = readInt() != 0,
                    flexibleTariffName = readString(),
                    isMinibus = if (readInt() == 0) null else readInt() != 0,
                    isWagon = if (readInt() == 0) null else readInt() != 0,
                    isPremium = if (readInt() == 0) null else readInt() != 0,
                    isDelivery = readInt(),
                    discountUid = if (readInt() == 0) null else readInt(),
                    isReservation = readInt() != 0,
                    isArchive = readInt() != 0,
                    isCanceled = readInt() != 0,
                    selectedCarClassId = readInt(),
                    corporateId = readInt(),
                    securityCode = readString())
        }

        /**
         * Returns an array of nulls of the requested size, which the Parcelable.Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<OrderInformation?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderInformation> = Creator()
    }
}
