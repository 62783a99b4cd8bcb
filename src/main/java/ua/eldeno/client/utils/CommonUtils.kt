/*
 * Holds a currency symbol lookup and a decoder of encoded polylines.
 */
package ua.eldeno.client.utils

import com.google.android.gms.maps.model.LatLng
import java.util.Currency

object CommonUtils {

    /**
     * The symbol of an ISO currency code ("UAH" → "₴" where the locale knows it); anything else is
     * returned as it is.
     */
    fun getCurrencySymbol(currency: String?): String {
        if (currency.isNullOrEmpty()) return ""
        return try {
            // Currency.getInstance rejects an unknown code with IllegalArgumentException, which is
            // caught below. The symbol follows the default locale, so "USD" may show as "$" or
            // "US$".
            Currency.getInstance(currency).symbol
        } catch (e: IllegalArgumentException) {
            currency
        }
    }

    /**
     * Decodes an encoded polyline (5 decimal places) into its points.
     */
    fun decodePoly(encoded: String): List<LatLng> {
        val poly = ArrayList<LatLng>()
        var index = 0
        var lat = 0
        var lng = 0
        while (index < encoded.length) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                // Each character carries 5 bits plus 63; a chunk of 0x20 or more means another
                // chunk follows.
                b = encoded[index++].code - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)
            // The low bit marks a negative value: "A" decodes to +1 (0.00001 degrees) and "@" to
            // -1. Each value is a delta added to the previous point.
            lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1

            shift = 0
            result = 0
            do {
                b = encoded[index++].code - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)
            lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1

            poly.add(LatLng(lat / 1E5, lng / 1E5))
        }
        return poly
    }
}
