/*
 * Holds a call outcome: a success flag plus an optional message.
 */
package ua.eldeno.client.domain.models

data class CallStatus(
    val isStatusOk: Boolean = false,
    val message: String? = null
)
