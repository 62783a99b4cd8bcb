/*
 * Pairs a numeric id, name and locale with its CityShort list.
 */
package ua.eldeno.client.domain.models

data class CountryShort(var id: Int,
                        var name: String,
                        var locale: String,
                        var cityList: List<CityShort>)
