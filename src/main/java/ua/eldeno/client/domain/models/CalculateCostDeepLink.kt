/*
 * Parses pickup and dropoff coordinates from a deep link URI's query parameters into nullable
 * floats; the link counts as complete only when all four parsed.
 */
package ua.eldeno.client.domain.models

import android.net.Uri

class CalculateCostDeepLink(uri: Uri): DeepLink(uri) {
    var pickupLatitude: Float? = null
    var pickupLongitude: Float? = null
    var dropoffLatitude: Float? = null
    var dropoffLongitude: Float? = null

    init {
        // runCatching absorbs the exception getQueryParameter throws on opaque URIs; a missing key
        // or non-numeric text such as "abc" also leaves the field null.
        pickupLatitude = runCatching {
            uri.getQueryParameter("pickup_latitude") }.getOrNull()?.toFloatOrNull()
        pickupLongitude = runCatching {
            uri.getQueryParameter("pickup_longitude") }.getOrNull()?.toFloatOrNull()
        dropoffLatitude= runCatching {
            uri.getQueryParameter("dropoff_latitude") }.getOrNull()?.toFloatOrNull()
        dropoffLongitude = runCatching {
            uri.getQueryParameter("dropoff_longitude") }.getOrNull()?.toFloatOrNull()
    }

    override fun isAllRequiredKeysAvailable(): Boolean {
        return pickupLatitude != null && pickupLongitude != null
                && dropoffLatitude != null && dropoffLongitude != null
    }
}
