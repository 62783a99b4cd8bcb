package ua.eldeno.client.data

import com.google.gson.annotations.SerializedName

/**
 * A news or promo item as the server sends it; dates are in seconds.
 */
data class News(
    val id: Int,
    val title: String,
    val body: String,
    @SerializedName("dt_create")
    val dtCreate: Long,
    @SerializedName("dt_promo")
    val dtPromo: Long,
    @SerializedName("picture_url")
    val pictureUrl: String?,
    val type: Int,
    val url: String?,
    @SerializedName("news_id")
    val newsId: Int,
    @SerializedName("is_read")
    val isRead: Int
)
