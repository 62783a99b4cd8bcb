/*
 * Holds one language record of id, name, version number and locale string.
 */
package ua.eldeno.client.data.responses

data class Language(
    val id: Int,
    val name: String,
    val version: Int,
    val locale: String
)
