/*
 * Gives the contract for news and promo items, with a separate call for the widget's feed.
 */
package ua.eldeno.client.data.datasource.news

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.NewsPromResponse

interface NewsDataSource {

    suspend fun getNewsAndProms(): Resource<NewsPromResponse>

    suspend fun getNewsForWidget(): Resource<NewsPromResponse>
}
