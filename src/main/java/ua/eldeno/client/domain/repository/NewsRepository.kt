/*
 * Declares two suspend reads of news and promotion items, each giving a Resource-wrapped list of
 * NewsPromModel.
 */
package ua.eldeno.client.domain.repository

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.models.NewsPromModel

interface NewsRepository {

    suspend fun getNewsAndProms(): Resource<List<NewsPromModel>>

    suspend fun getNewsForWidget(): Resource<List<NewsPromModel>>
}
