/*
 * Loads discounts for a city and language; cityId is passed as a String here.
 */
package ua.eldeno.client.domain.repository

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.models.Discount

interface DiscountsRepository {

    suspend fun getDiscounts(languageCode: String, cityId: String): Resource<List<Discount>>
}
