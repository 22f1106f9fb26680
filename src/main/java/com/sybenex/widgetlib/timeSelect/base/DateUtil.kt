package com.sybenex.widgetlib.timeSelect.base

import com.sybenex.widgetlib.timeSelect.bean.CalendarBean
import com.sybenex.widgetlib.timeSelect.bean.CalendarGroup
import com.syretro.nebula.devices.modulewatch.view.timeSelect.bean.CalendarDateRange

import java.text.SimpleDateFormat
import java.util.Calendar

object DateUtil {

    /**
     * monthMax month groups, dateNow's month first and then back one month a group. Each month's
     * cells are padded with blank cells (day -1) to whole Sunday-first weeks, and its weeks are
     * put last week first, as the day picker lays each group out bottom to top.
     */
    fun getDayList(
        dateFormat: SimpleDateFormat,
        monthMax: Int,
        yearSelected: Int,
        monthSelected: Int,
        daySelected: Int,
        dateNow: Calendar
    ): List<CalendarGroup> {
        val groupList = ArrayList<CalendarGroup>()
        val calendar = dateNow.clone() as Calendar
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        for (i in 0 until monthMax) {
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val isThisMonth = year == dateNow[Calendar.YEAR] && month == dateNow[Calendar.MONTH]
            val dayList = ArrayList<CalendarBean>()
            repeat(calendar[Calendar.DAY_OF_WEEK] - Calendar.SUNDAY) { dayList.add(blankDay()) }
            for (day in 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                val calendarBean = CalendarBean()
                calendarBean.year = year
                calendarBean.month = month
                calendarBean.day = day
                calendarBean.isToday = isThisMonth && day == dateNow[Calendar.DAY_OF_MONTH]
                calendarBean.isFuture = isThisMonth && day > dateNow[Calendar.DAY_OF_MONTH]
                calendarBean.isSelected = year == yearSelected && month == monthSelected && day == daySelected
                dayList.add(calendarBean)
            }
            while (dayList.size % 7 != 0) dayList.add(blankDay())

            val group = CalendarGroup()
            group.title = dateFormat.format(calendar.time)
            group.calendarBeanList = dayList.chunked(7).reversed().flatten()
            groupList.add(group)
            calendar.add(Calendar.MONTH, -1)
        }
        return groupList
    }

    private fun blankDay(): CalendarBean = CalendarBean().apply { day = -1 }

    /**
     * The weeks that start in the month (0-based), each from the default Calendar's first day of
     * the week to six days later.
     */
    fun getAllWeeksInMonth(year: Int, month: Int): List<CalendarDateRange> {
        val weekList = ArrayList<CalendarDateRange>()
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, 1)
        while (calendar[Calendar.DAY_OF_WEEK] != calendar.firstDayOfWeek) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        while (calendar[Calendar.MONTH] == month) {
            val startDate = calendar.time
            calendar.add(Calendar.DAY_OF_MONTH, 6)
            weekList.add(CalendarDateRange(startDate, calendar.time))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return weekList
    }
}
