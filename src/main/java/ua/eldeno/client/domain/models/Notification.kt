/*
 * Domain notification that keeps its raw creation timestamp string and derives a display time and
 * a calendar day from it on each read.
 */
package ua.eldeno.client.domain.models

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ua.eldeno.client.utils.TimeUtil

data class Notification (
    val id: Int,
    private val msgType: Int,
    val archive: Int,
    val msgBody: String,
    val msgTitle: String,
    private val createMsgDate: String
){
    val createTime: String
        get() {
            return TimeUtil.getTime(createMsgDate)
        }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" string and drops the clock time; other formats make parse
     * throw.
     */
    val createDate: DateTime
        get() {
            return DateTime.parse(
                createMsgDate,
                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
            ).toLocalDate().toDateTimeAtStartOfDay()
        }

    enum class NotificationType(val value: Int) {
        INFO(1),
        ADS(2);
    }
}
