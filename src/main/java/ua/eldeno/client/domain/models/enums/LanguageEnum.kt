/*
 * Links the server's language ids and the app's locale codes to languages and their flag
 * drawables.
 */
package ua.eldeno.client.domain.models.enums

import ua.eldeno.client.R

/**
 * id is the server's language id (1..5), locale the app locale code.
 */
enum class LanguageEnum(val id: Int, val locale: String, val flagImage: Int) {
    UKRAINIAN(1, "uk", R.drawable.flag_ukraine),
    RUSSIAN(2, "ru", R.drawable.flag_russian_federation),
    ENGLISH(3, "en", R.drawable.flag_united_kingdom),
    POLISH(4, "pl", R.drawable.flag_poland),
    LITHUANIAN(5, "lt", R.drawable.flag_lithuania);

    companion object {
        /**
         * Both lookups fall back to ENGLISH: id 9 or locale "de" gives ENGLISH.
         */
        fun getEnumLanguage(id: Int): LanguageEnum = values().firstOrNull { it.id == id } ?: ENGLISH

        /**
         * The locale match is exact, so "UK" or "uk-UA" finds no entry and gives ENGLISH.
         */
        fun getEnumLanguage(locale: String): LanguageEnum = values().firstOrNull { it.locale == locale } ?: ENGLISH
    }
}
