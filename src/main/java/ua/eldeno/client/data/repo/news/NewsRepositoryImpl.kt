package ua.eldeno.client.data.repo.news

import ua.eldeno.client.data.datasource.news.NewsDataSource
import ua.eldeno.client.data.mappers.toDomainNews
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.models.NewsPromModel
import ua.eldeno.client.domain.repository.NewsRepository

class NewsRepositoryImpl(
    private val newsDataSource: NewsDataSource
) : NewsRepository {

    override suspend fun getNewsAndProms(): Resource<List<NewsPromModel>> {
        val response = newsDataSource.getNewsAndProms()
        return when (response) {
            is Resource.Failure -> response
            is Resource.Loading -> response
            is Resource.Empty -> response
            is Resource.Success -> {
                // A null news field still gives Success with an empty list, not Resource.Empty, so
                // callers must check for no items themselves.
                val data = response.value.news?.toDomainNews() ?: ArrayList<NewsPromModel>()
                val resp =
                    Resource.Success(data)
                resp
            }
        }
    }

    override suspend fun getNewsForWidget(): Resource<List<NewsPromModel>> {
        val response = newsDataSource.getNewsForWidget()
        return when (response) {
            is Resource.Failure -> response
            is Resource.Loading -> response
            is Resource.Empty -> response
            is Resource.Success -> {
                // Follows the same null-to-empty rule as getNewsAndProms, using the widget
                // response instead.
                val data = response.value.news?.toDomainNews() ?: ArrayList<NewsPromModel>()
                val resp =
                    Resource.Success(data)
                resp
            }
        }
    }
}
