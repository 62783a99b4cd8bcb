/*
 * Keeps a pre-order date and time in nullable Int fields that start at zero, and exposes them
 * through getters that turn null into 0. requiredTime and displayDateAndTime build the same
 * unpadded "year-month-day hour:minute:00" text and pass it to different TimeUtil formatters.
 * needUpdate compares the raw fields with another instance, and accept sets a flag that can only
 * change through that method.
 */
package ua.eldeno.client.domain.models

import java.io.Serializable

import ua.eldeno.client.utils.TimeUtil

/*this entity is view for preOrder */
class OptionPreOrder : Serializable {

    private var year: Int? = 0
    private var monthOfYear: Int? = 0
    private var dayOfMonth: Int? = 0
    private var hourOfDay: Int? = 0
    private var minute: Int? = 0

    var isAccepted: Boolean = false
        private set

    fun getYear(): Int {
        return if (year != null) {
            year!!
        } else {
            0
        }
    }

    fun getMonthOfYear(): Int {
        return if (monthOfYear != null) {
            monthOfYear!!
        } else {
            0
        }
    }

    fun getDayOfMonth(): Int {
        return if (dayOfMonth != null) {
            dayOfMonth!!
        } else {
            0
        }
    }

    fun getHourOfDay(): Int {
        return if (hourOfDay != null) {
            hourOfDay!!
        } else {
            0
        }
    }

    fun getMinute(): Int {
        return if (minute != null) {
            minute!!
        } else {
            0
        }
    }

    val isEmptyDate: Boolean
        get() = year == null || monthOfYear == null || dayOfMonth == null

    val isEmptyTime: Boolean
        get() = hourOfDay == null || minute == null

    val requiredTime: String
        get() {
            // monthOfYear is kept zero-based, so 1 is added here. With month 0, day 5, hour 9 and
            // minute 7, the text ends in "-1-5 9:7:00" and has no zero padding.
            val requiredTime = ("" + getYear() + "-"
              + (getMonthOfYear() + 1) + "-"
              + getDayOfMonth() + " "
              + getHourOfDay() + ":"
              + getMinute() + ":"
              + "00")

            return TimeUtil.getDateTwo(requiredTime)
        }

    val displayDateAndTime: String
        get() {
            val requiredTime = ("" + getYear() + "-"
              + (getMonthOfYear() + 1) + "-"
              + getDayOfMonth() + " "
              + getHourOfDay() + ":"
              + getMinute() + ":"
              + "00")

            return TimeUtil.getDateThree(requiredTime)

        }

    /**
     * A null argument gives false. Otherwise, any date or time field that differs means an update,
     * with the fields compared as nullable Ints, so a null and a 0 count as different.
     */
    fun needUpdate(opt: OptionPreOrder?): Boolean {

        return when (opt) {
            null -> false
            else ->
                opt.year != year
                  || opt.monthOfYear != monthOfYear
                  || opt.dayOfMonth != dayOfMonth
                  || opt.hourOfDay != hourOfDay
                  || opt.minute != minute
        }
    }

    fun accept(accepted: Boolean) {
        isAccepted = accepted
    }

    companion object {

        /**
         * Puts a leading zero before a single digit string, so "7" becomes "07". Any other input,
         * such as "12", is returned unchanged.
         */
        fun getTimeDiapazon(str: String): String {
            for (i in arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")) {
                if (i == str) {
                    return "0" + str
                }
            }
            return str
        }
    }
}
