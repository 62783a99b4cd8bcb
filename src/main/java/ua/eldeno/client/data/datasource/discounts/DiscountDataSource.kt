/*
 * Gives the contract for loading a user's discounts. Unlike other sources, it takes cityId as a
 * String.
 */
package ua.eldeno.client.data.datasource.discounts

import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.data.responses.DiscountResponse

interface DiscountDataSource {

    suspend fun getDiscount(userId: Int, languageCode: String, cityId: String): Resource<List<DiscountResponse>>
}
