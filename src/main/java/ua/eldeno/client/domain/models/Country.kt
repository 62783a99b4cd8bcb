/*
 * Holds a country's id, a default name plus five per-language name variants, phone code, locale
 * and an integer default, all mutable.
 */
package ua.eldeno.client.domain.models

data class Country(var countryId: String,
                   var countryName: String,
                   var countryNameUK: String,
                   var countryNameRU: String,
                   var countryNameEN: String,
                   var countryNamePL: String,
                   var countryNameLT: String,
                   var countryPhoneCode: String,
                   var countryLocale: String,
                   var countryPointsDef: Int)
