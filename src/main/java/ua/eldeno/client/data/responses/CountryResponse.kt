/*
 * Gson fills this data class from a country JSON object, matching each snake_case key such as
 * name_uk or phone_code to a property through @SerializedName.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

/**
 * The id is read as a String here, while points_def is the only Int property.
 */
data class CountryResponse(
    @SerializedName("id")
    var countryId: String,
    @SerializedName("name")
    var countryName: String,
    @SerializedName("name_uk")
    var countryNameUK: String,
    @SerializedName("name_ru")
    var countryNameRU: String,
    @SerializedName("name_en")
    var countryNameEN: String,
    @SerializedName("name_pl")
    var countryNamePL: String,
    @SerializedName("name_lt")
    var countryNameLT: String,
    @SerializedName("phone_code")
    var countryPhoneCode: String,
    @SerializedName("locale")
    var countryLocale: String,
    @SerializedName("points_def")
    var countryPointsDef: Int
) : HeadResponse()
