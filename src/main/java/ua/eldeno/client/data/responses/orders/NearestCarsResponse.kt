package ua.eldeno.client.data.responses.orders

import com.google.firebase.database.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * A car's position. Every field has a default, so Firebase can build it with no arguments.
 */
data class NearestCarsResponse(
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    @SerializedName("time_positioned_utc")
    @get:PropertyName("time_positioned_utc")
    @set:PropertyName("time_positioned_utc")
    var timePositionedUtc: String? = null,
    var altitude: Double = 0.0,
    var accuracy: Double = 0.0,
    var bearing: Double = 0.0,
    var speed: Double = 0.0,
    var status: String = ""
)
