/*
 * Declares the server error ids that have their own user-facing message. Each id maps to a string
 * resource, and any unknown id falls back to the generic text.
 */
package ua.eldeno.client.data

import ua.eldeno.client.R

/**
 * Server error ids that have their own message; any other id gets the generic "try later" text.
 */
enum class ErrorType(val errorId: Int, val bodyResId: Int) {
    TOO_MANY_REQUESTS(429, R.string.Login_Phone_ErrorBody_TooManyRequests),
    TIP_MAX_VALUE(-115, R.string.Ride_Rate_Tips_Error_TipMaxValue),
    PAID_TIP_EARLIER(-120, R.string.Ride_Rate_Error_PaidTipEarlier);

    companion object {
        /**
         * Returns the first entry whose errorId matches, or Util_TryLater. The result is never
         * null despite the nullable type: 429 gives TooManyRequests, and 500 gives Util_TryLater.
         */
        fun getBodyTextByErrorId(errorId: Int): Int? =
            values().firstOrNull { it.errorId == errorId }?.bodyResId ?: R.string.Util_TryLater
    }
}
