/*
 * Gathers common separator and punctuation strings as compile-time constants, so callers build
 * text from named values rather than inline literals.
 */
package ua.eldeno.client.utils

object StringConstants {

    const val DOT = "."
    const val FB_POSTFIX = "_fb"
    const val COMMA = ","
    const val COMMA_WITH_SPACE = ", "
    const val DASH = "-"
    const val DASH_WITH_SPACE = " - "
    const val SPACE = " "
    const val EMPTY = ""
    const val NEW_LINE = "\n"
    const val SEMICOLON = ";"
    const val PLUS = "+"

}
