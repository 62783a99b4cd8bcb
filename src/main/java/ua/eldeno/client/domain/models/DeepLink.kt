/*
 * Wraps a deep-link Uri and reads its action and pid query parameters. It then uses the action
 * value to choose a more specific DeepLink subtype.
 */
package ua.eldeno.client.domain.models

import android.net.Uri

open class DeepLink(private val uri: Uri) {
    val action: String? = uri.getQueryParameter(ACTION_KEY)
    val pid: String? = uri.getQueryParameter(PID_KEY);

    /**
     * Returns a CalculateCostDeepLink for the action "calculate_cost" and passes it the same Uri.
     * Any other action, or a missing one, gives null.
     */
    fun getDeepLinkByAction(): DeepLink? =
            when (this.action) {
                CALCULATE_COST_ACTION -> CalculateCostDeepLink(uri)
                else -> null
            }

    /**
     * The base class always answers false. Subclasses can override this.
     */
    open fun isAllRequiredKeysAvailable(): Boolean = false

    companion object {
        const val ACTION_KEY = "action"
        const val CALCULATE_COST_ACTION = "calculate_cost"
        const val PID_KEY = "pid"
        const val PICKUP_ADDRESS_KEY = "pickup_address"
        const val PICKUP_LATITUDE_KEY = "pickup_latitude"
        const val PICKUP_LONGITUDE_KEY = "pickup_longitude"
        const val DROPOFF_ADDRESS_KEY = "dropoff_address"
        const val DROPOFF_LATITUDE_KEY = "dropoff_latitude"
        const val DROPOFF_LONGITUDE_KEY = "dropoff_longitude"
    }
}
