/*
 * Gson maps a country with its nested cities, reading the JSON cities array into cityList.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

data class CountryShortResponse(
    var id: Int,
    var name: String,
    var locale: String,
    @SerializedName("cities")
    var cityList: List<CityShortResponse>
): HeadResponse()
