/*
 * Holds one optional message string, which is null unless a value is given.
 */
package ua.eldeno.client.data.responses

data class Message(
    val message: String? = null
)
