/*
 * Describes one additional service offered in a city, with display texts, images, a phone number,
 * a link and a new flag.
 */
package ua.eldeno.client.domain.models

data class AdditionalService(
    val id: Int,
    val action: Int,
    val name: String,
    val iconImageUrl: String,
    val fullName: String,
    val imageUrl: String,
    val title: String,
    val body: String,
    val phone: String,
    val url: String,
    val isNew: Boolean
)
