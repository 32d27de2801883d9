/*
 * Decides whether a place is open now from its hours and reports the answer through one of three
 * callbacks. Only the first entry is read, as "HH:mm-HH:mm", and it is compared with the current
 * time on today's date.
 */
package velbeto.fandine.helpers

import velbeto.fandine.utils.DateUtils

import java.util.ArrayList
import java.util.Calendar

class OpeningHoursHelper {
    fun setOpeningHours(regular_hours: ArrayList<String>, callback: OpeningHoursInterface) {
        // No hours listed counts as open.
        if (regular_hours.isEmpty()) {
            callback.opening()
            return
        }
        val date = Calendar.getInstance()
        date[Calendar.SECOND] = 0
        date[Calendar.MILLISECOND] = 0
        // A malformed entry, such as one without "-" or ":", throws IndexOutOfBoundsException or
        // NumberFormatException.
        val hours = regular_hours[0]
        val arrTime = hours.split("-")
        val startTime = arrTime[0].split(":")
        val endTime = arrTime[1].split(":")
        val startDate: Calendar = Calendar.getInstance()
        startDate.set(Calendar.HOUR_OF_DAY, startTime[0].toInt())
        startDate.set(Calendar.MINUTE, startTime[1].toInt())
        startDate.set(Calendar.SECOND, 0)
        startDate.set(Calendar.MILLISECOND, 0)
        val endDate: Calendar = Calendar.getInstance()
        endDate.set(Calendar.HOUR_OF_DAY, endTime[0].toInt())
        endDate.set(Calendar.MINUTE, endTime[1].toInt())
        endDate.set(Calendar.SECOND, 0)
        endDate.set(Calendar.MILLISECOND, 0)
        // For "09:30-21:00", a time of 08:15 calls beforeOpen("09:30"), exactly 21:00 calls
        // closed, and 12:00 calls opening.
        if (date < startDate) {
            val text: String = DateUtils.formatDate(startDate.time, "HH:mm")
            callback.beforeOpen(text)
        } else if (date >= endDate) {
            callback.closed()
        } else {
            callback.opening()
        }
    }

    interface OpeningHoursInterface {
        fun beforeOpen(time: String)
        fun opening()
        fun closed()
    }

}
