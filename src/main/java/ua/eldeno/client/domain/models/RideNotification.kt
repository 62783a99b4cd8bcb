/*
 * Holds one notification's title, body, type, archive flag and creation text, and derives a
 * display time or a day-level date from that text.
 */
package ua.eldeno.client.domain.models

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ua.eldeno.client.utils.TimeUtil

data class RideNotification (
        val id: Int,
        private val msgType: Int,
        val archive: Int,
        val msgBody: String,
        val msgTitle: String,
        private val createMsgDate: String
) {
    enum class NotificationType(val value: Int) {
        INFO(1),
        ADS(2)
    }

    fun getCreateTime(): String = TimeUtil.getTime(createMsgDate)

    /**
     * Parses the text as yyyy-MM-dd HH:mm:ss and drops the clock part, so messages from the same
     * day get equal dates.
     */
    fun getCreateDate(): DateTime = DateTime.parse(createMsgDate, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
            .toLocalDate()
            .toDateTimeAtStartOfDay()
}
