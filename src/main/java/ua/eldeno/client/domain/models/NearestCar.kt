package ua.eldeno.client.domain.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A car's reported position.
 */
@Parcelize
data class NearestCar(
    val lat: Double,
    val lng: Double,
    @SerializedName("time_positioned_utc")
    val timePositionedUtc: String,
    val altitude: Double,
    val accuracy: Double,
    val bearing: Double,
    val speed: Double,
    val status: String
) : Parcelable
