/*
 * Chooses the image file name ending that fits the device's screen density.
 */
package ua.eldeno.client.domain.models.enums

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * File name ending of a car image drawn for the screen density.
 */
enum class CarsPosfixName(val densityDpi: Int, val postfix: String) {
    MDPI(DisplayMetrics.DENSITY_MEDIUM, "_mdpi.png"),
    HDPI(DisplayMetrics.DENSITY_HIGH, "_hdpi.png"),
    XHDPI(DisplayMetrics.DENSITY_XHIGH, "_xhdpi.png"),
    XXHDPI(DisplayMetrics.DENSITY_XXHIGH, "_xxhdpi.png"),
    XXXHDPI(DisplayMetrics.DENSITY_XXXHIGH, "_xxxhdpi.png");

    companion object {
        fun getPostfixNameByDensity(): String {
            val dpi = Resources.getSystem().displayMetrics.densityDpi
            // Values run in ascending density, so the first bucket at or above the device dpi
            // wins: 420 dpi passes XHDPI (320) and lands in XXHDPI (480), and anything above 640
            // falls back to XXXHDPI.
            return (values().firstOrNull { dpi <= it.densityDpi } ?: XXXHDPI).postfix
        }
    }
}
