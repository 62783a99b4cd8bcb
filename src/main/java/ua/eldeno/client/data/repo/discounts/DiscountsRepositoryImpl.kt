/*
 * Loads discounts for a language and city and tags the request with the user id stored in
 * preferences. Failure, Loading and Empty results pass through as they are, and a Success list is
 * mapped to domain Discount models.
 */
package ua.eldeno.client.data.repo.discounts

import ua.eldeno.client.data.datasource.discounts.DiscountDataSource
import ua.eldeno.client.data.mappers.toDomainDiscount
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.network.SafeApiCall
import ua.eldeno.client.data.preferences.UserPreferences
import ua.eldeno.client.domain.models.Discount
import ua.eldeno.client.domain.repository.DiscountsRepository

class DiscountsRepositoryImpl(
    private val discountDataSource: DiscountDataSource,
    private val userPreferences: UserPreferences
) : DiscountsRepository, SafeApiCall {
    /**
     * The user id is read from preferences on every call, so a changed id applies to the next
     * request.
     */
    override suspend fun getDiscounts(languageCode: String, cityId: String): Resource<List<Discount>> = when (
        val result = discountDataSource.getDiscount(
            userPreferences.getInt(UserPreferences.Key.ID_INT),
            languageCode = languageCode,
            cityId = cityId
        )
    ) {
        is Resource.Failure -> result
        is Resource.Loading -> result
        is Resource.Empty -> result
        is Resource.Success -> {
            // Only this branch builds a new Resource; the others return the data source's result
            // as it is.
            Resource.Success(result.value.toDomainDiscount())
        }
    }
}
