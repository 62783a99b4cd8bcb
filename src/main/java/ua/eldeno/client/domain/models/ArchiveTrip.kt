/*
 * Holds one past taxi order as received from the server (Gson maps the snake_case JSON keys onto
 * the fields) and turns it into the smaller models that screens use: RideInformation for trip
 * lists, RateOrderModel and DriverInformation for rating, and a display date. Both converters
 * parse createDate with the pattern "yyyy-MM-dd HH:mm:ss", so a date string in any other shape
 * makes them throw. The Parcelable code writes and reads every field by hand, so writeToParcel and
 * createFromParcel must keep exactly the same field order.
 */
package ua.eldeno.client.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ua.eldeno.client.data.responses.AddressTripResponse

data class ArchiveTrip(
    @SerializedName("id") var orderId: Int,
    @SerializedName("d_order_uid") var dispatcherOrderUID: String,
    @SerializedName("city_id") var cityId: Int? = null,
    var city: String? = null,
    @SerializedName("pay_bonus") var payBonus: Int = 0,
    @SerializedName("pay_card") var payCard: Int = 0,
    @SerializedName("rating") var tripRating: Int,
    @SerializedName("create_date") var createDate: String,
    @SerializedName("order_cost") var orderCostString: String,

    @SerializedName("order_car_info") var orderCarInfo: String,
    @SerializedName("driver_id") var driverId: String,
    @SerializedName("driver_phone") var driverPhone: String,
    @SerializedName("driver_rating") var driverRating: Float,
    @SerializedName("driver_in_blacklst") var driverInBlacklist: Int,

    @SerializedName("from_address") var fromAddress: String,
    @SerializedName("to_address") var toAddress: String,
    @SerializedName("from_lat") var fromLat: Float,
    @SerializedName("from_lng") var fromLng: Float,
    @SerializedName("to_lat") var toLat: Float,
    @SerializedName("to_lng") var toLng: Float,

    @SerializedName("route_undefined") var routeUndefined: Int,
    @SerializedName("payment_type") var paymentType: Int,
    var route: List<AddressTripResponse>,
    @SerializedName("corporate_id") var corporateId: Int
) : Parcelable {
    /**
     * Flag fields decide the result: routeUndefined equal to 1 drops the destination, and any
     * corporateId above 0 marks the ride as corporate, otherwise it counts as completed.
     */
    fun toRideInformation(): RideInformation {
        val dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")




        // An order cost that does not parse as a number, such as an empty string, gives a rideCost
        // of 0.0 instead of an exception, while a bad createDate still throws from DateTime.parse.
        return RideInformation(
            orderUid = "$orderId",
            dispatcherOrderUid =dispatcherOrderUID,
            startAddress = fromAddress,
            endAddress = if (routeUndefined == 1) null else toAddress,
            rideStatus = if (corporateId>0) RideStatus.CORPORATE else RideStatus.COMPLETED,
            dateTime = DateTime.parse(createDate, dateFormat),
            rideCost =orderCostString.toDoubleOrNull() ?: 0.0
            )
    }

    /**
     * Reformats the stored timestamp for display with a full month name, so "yyyy-MM-dd HH:mm:ss"
     * input comes out as "dd MMMM yyyy, HH:mm".
     */
    fun rideDate(): String =
        DateTime.parse(createDate, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
            .toString("dd MMMM yyyy, HH:mm")

    /**
     * Only the exact value 1 counts as blacklisted, so 0, 2 or any other number reads as false.
     */
    fun isDriverInBlacklist() = driverInBlacklist == 1

    fun driverInfo() = DriverInformation(
        carModel = orderCarInfo,
        rating = driverRating.toString()
    )

    /**
     * The cost is parsed as a double and then cut toward zero, so "149.90" gives 149 and text that
     * does not parse gives 0.
     */
    fun orderCost(): Int = kotlin.runCatching {orderCostString.toDouble().toInt() }.getOrDefault(0)

    /**
     * The cost here is the whole-number orderCost(), unlike the double rideCost in
     * toRideInformation.
     */
    fun toRateOrderModel(): RateOrderModel = RateOrderModel(
        dispatcherOrderUID = dispatcherOrderUID,
        orderCost = orderCost(),
        driverInfo = driverInfo(),
        tripRating = tripRating
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here has a matching read in createFromParcel at the same position, so adding,
     * removing or reordering a field means changing both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(orderId)
        writeString(dispatcherOrderUID)
        // The nullable cityId is written as a presence marker (0 for null, 1 for present) followed
        // by the value only when it is present.
        if (cityId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(cityId!!)
        }
        writeString(city)
        writeInt(payBonus)
        writeInt(payCard)
        writeInt(tripRating)
        writeString(createDate)
        writeString(orderCostString)

        writeString(orderCarInfo)
        writeString(driverId)
        writeString(driverPhone)
        writeFloat(driverRating)
        writeInt(driverInBlacklist)

        writeString(fromAddress)
        writeString(toAddress)
        writeFloat(fromLat)
        writeFloat(fromLng)
        writeFloat(toLat)
        writeFloat(toLng)

        writeInt(routeUndefined)
        writeInt(paymentType)
        // The route length goes first so that the reader knows how many AddressTripResponse
        // entries follow before corporateId.
        writeInt(route.size)
        route.forEach { it.writeToParcel(this, flags) }
        writeInt(corporateId)
    }

    companion object CREATOR : Parcelable.Creator<ArchiveTrip> {
        /**
         * The !! on each readString throws if a null string was written for a non-null field.
         */
        override fun createFromParcel(parcel: Parcel): ArchiveTrip {
            return parcel.run {
                val orderId = readInt()
                val orderUID = readString()!!
                var _cityId = readInt()
                var cityId: Int? = null
                // Any nonzero marker means a city id value follows, which mirrors the 0 or 1
                // written in writeToParcel.
                if (_cityId != 0) {
                    cityId = readInt()
                }
                val city = readString()
                val payBonus = readInt()
                val payCard = readInt()
                val rating = readInt()
                val createDate = readString()!!
                val orderCostString = readString()!!

                val carInfo = readString()!!
                val driverId = readString()!!
                val driverPhone = readString()!!
                val driverRating = readFloat()
                val driverInBlacklist = readInt()

                val fromAddress = readString()!!
                val toAddress = readString()!!
                val fromLat = readFloat()
                val fromLng = readFloat()
                val toLat = readFloat()
                val toLng = readFloat()

                val routeUndefined = readInt()
                val paymentType = readInt()
                val listSize = readInt()
                val route = ArrayList<AddressTripResponse>(listSize)
                repeat(listSize) {
                    route.add(AddressTripResponse.CREATOR.createFromParcel(parcel))
                }
                val corporateId = readInt()

                ArchiveTrip(
                    orderId, orderUID, cityId, city,
                    payBonus, payCard, rating, createDate, orderCostString,
                    carInfo, driverId, driverPhone, driverRating, driverInBlacklist,
                    fromAddress, toAddress, fromLat, fromLng, toLat, toLng,
                    routeUndefined, paymentType, route, corporateId
                )
            }
        }

        override fun newArray(size: Int): Array<ArchiveTrip?> {
            return arrayOfNulls(size)
        }
    }
}
