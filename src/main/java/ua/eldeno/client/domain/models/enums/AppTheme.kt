/*
 * getByName ignores case, so "new_year" gives NEW_YEAR, while null or "winter" gives DEFAULT.
 */
package ua.eldeno.client.domain.models.enums

/**
 * App theme named by Remote Config; an unknown name gives the default.
 */
enum class AppTheme {
    DEFAULT,
    NEW_YEAR,
    UA;

    companion object {
        fun getByName(name: String?): AppTheme = values().firstOrNull { it.name.equals(name, true) } ?: DEFAULT
    }
}
