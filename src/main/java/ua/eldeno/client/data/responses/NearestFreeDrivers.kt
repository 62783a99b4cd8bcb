/*
 * Joins a nearest car position with an optional car and state, plus an icon bitmap that can be
 * assigned after construction.
 */
package ua.eldeno.client.data.responses

import android.graphics.Bitmap

import ua.eldeno.client.domain.models.NearestCar

data class NearestFreeDrivers(
    val driverCarPosition: NearestCar,
    var iconBitmap: Bitmap? = null,
    val car: Car?,
    val state: String?
)
