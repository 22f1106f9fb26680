/*
 * Builds locale-dependent calendar text: twelve month names from a resource pattern, weekday
 * names, a clock time that follows the device's 12- or 24-hour setting, and the whole-day gap
 * between two calendars. Each function creates its own formatter and Date or Calendar, so calls
 * share no state.
 */
package com.sybenex.widgetlib.timeSelect.base

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.text.format.DateFormat

import com.sybenex.widgetlib.R

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object TimeFormatUtil {

    /**
     * 集合-月
     */
    fun getMonthList(context: Context): List<String> {
        val monthList: MutableList<String> = ArrayList()
        val dataFormat = SimpleDateFormat(
            context.getString(R.string.widgetlib_format_month),
            Locale.getDefault()
        )
        // One Date on the 1st is reused with months 0 to 11, giving twelve names in calendar order.
        var i = 0
        val date = Date(Date().year, 0, 1)
        while (true) {
            date.month = i++
            monthList.add(dataFormat.format(date))
            if (i > 11) {
                break
            }
        }
        return monthList
    }

    /**
     * 简短集合-周
     */
    fun getWeekShortList(): List<String> {
        val weekList: MutableList<String> = ArrayList()
        // The day is set to 3 through 9 in turn, seven consecutive dates, so each weekday appears
        // once; "ccccc" gives the narrow standalone weekday form.
        val calendar = GregorianCalendar(2021, Calendar.JANUARY, 2)
        val dataFormat = SimpleDateFormat("ccccc", Locale.getDefault())
        var i = 1
        while (true) {
            calendar.set(Calendar.DAY_OF_MONTH, 2 + i++)
            weekList.add(dataFormat.format(calendar.time))
            if (i > 7) {
                break
            }
        }
        return weekList
    }

    /**
     * 完整集合-周
     */
    fun getWeekLongList(): List<String> {
        val weekList: MutableList<String> = ArrayList()
        // shortWeekdays is indexed by the Calendar day constants, which start at 1, so element 0
        // is not a weekday; DayActivity removes it before use.
        weekList.addAll(DateFormatSymbols().shortWeekdays)
        return weekList
    }

    /**
     * 时间转换成String
     */
    fun timeToString(context: Context, hour: Int, minute: Int): String {
        val dataFormat = if (DateFormat.is24HourFormat(context)) {
            SimpleDateFormat("HH:mm", Locale.getDefault())
        } else {
            SimpleDateFormat("hh:mm a", Locale.getDefault())
        }
        // Only the hour and minute are changed, and today's date just carries them. For 14 and 5
        // the result is "14:05" in 24-hour mode, or "02:05" plus the locale's afternoon marker
        // otherwise.
        val date = Date()
        date.hours = hour
        date.minutes = minute
        return dataFormat.format(date)
    }

    /**
     * 时间差 ，单位：天
     */
    fun getDayDistance(calendarStart: Calendar, calendarEnd: Calendar): Int{
        // Integer division drops partial days: two calendars 36 hours apart give 1, and an end
        // before the start gives zero or a negative count.
        return ((calendarEnd.timeInMillis - calendarStart.timeInMillis)/ (1000 * 60 * 60 *24)).toInt()
    }
}
