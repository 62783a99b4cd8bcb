/*
 * Reformats server date-time strings for display, giving back the input when it does not parse.
 */
package ua.eldeno.client.utils

import org.joda.time.format.DateTimeFormat

object TimeUtil {

    /** The server form "yyyy-MM-dd HH:mm:ss", also with unpadded parts, e.g. "2024-3-7 9:5:00". */
    private val serverFormat = DateTimeFormat.forPattern("y-M-d H:m:s")

    /**
     * "yyyy-MM-dd HH:mm:ss" → "HH:mm"; text in another form is returned as it is.
     */
    fun getTime(date: String): String = reformat(date, "HH:mm")

    /**
     * Normalises a date to the server form "yyyy-MM-dd HH:mm:ss".
     */
    fun getDateTwo(date: String): String = reformat(date, "yyyy-MM-dd HH:mm:ss")

    /**
     * A date for display: "dd.MM.yyyy HH:mm".
     */
    fun getDateThree(date: String): String = reformat(date, "dd.MM.yyyy HH:mm")

    private fun reformat(date: String, pattern: String): String = try {
        // Parsing must consume the whole text, so "2024-03-07" with no time fails and comes back
        // as it is. "2024-03-07 09:05:00" gives "07.03.2024 09:05" from getDateThree.
        serverFormat.parseDateTime(date).toString(pattern)
    } catch (e: IllegalArgumentException) {
        date
    }
}
