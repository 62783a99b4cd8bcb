/*
 * Holds the title, image, text and button link content of one ad banner.
 */
package ua.eldeno.client.domain.models

data class AdBannerInfo(
    val title: String,
    val imageUrl: String,
    val text: String,
    val btnText: String,
    val btnUrl: String
)
