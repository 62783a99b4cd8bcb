/*
 * Response that extends HeadResponse with an optional news list, which is null by default.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

import ua.eldeno.client.data.News

data class NewsPromResponse(
    @SerializedName("") val news: List<News>? = null
): HeadResponse()
