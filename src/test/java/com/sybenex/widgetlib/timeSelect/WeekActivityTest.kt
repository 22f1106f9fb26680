/*
 * Drives WeekActivity under Robolectric and checks the month headers, the highlighted week cells
 * and the extras returned when a week is tapped. The weeks helper pairs each laid-out week cell
 * view with its CalendarBean through the adapter's getChild.
 */
package com.sybenex.widgetlib.timeSelect

import android.view.View
import android.widget.TextView
import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.timeSelect.bean.CalendarBean
import com.sybenex.widgetlib.timeSelect.week.WeekActivity
import com.sybenex.widgetlib.timeSelect.week.WeekListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class WeekActivityTest {
    /**
     * Each test clones this before changing fields, so it keeps the current date.
     */
    private val today: Calendar = Calendar.getInstance()

    private fun weeks(activity: WeekActivity): List<Pair<View, CalendarBean>> =
        cells(activity.mBinding.rvWeek, (activity.mBinding.rvWeek.adapter as WeekListAdapter)::getChild)

    @Test
    fun showsTwoYearsOfWeeksAndReturnsTheTappedOne() {
        // The 15th of last month is a past date whose week cannot contain today.
        val selected = today.clone() as Calendar
        selected.add(Calendar.MONTH, -1)
        selected.set(Calendar.DAY_OF_MONTH, 15)
        val activity = startPicker(WeekActivity::class.java, selected)
        val list = activity.mBinding.rvWeek
        val adapter = list.adapter as WeekListAdapter
        // The list has 24 groups. The newest header, at group index 23, must show the current
        // month in the year-month pattern.
        assertEquals(24, adapter.getGroupCount())
        assertNotNull(list.findViewHolderForAdapterPosition(adapter.itemCount - 1))
        val format = SimpleDateFormat(activity.getString(R.string.widgetlib_format_year_month), Locale.getDefault())
        // The test treats laid-out entries whose third component is -1 as group headers.
        val headers = laidOut(list).filter { it.third == -1 }
        val newest = headers.maxByOrNull { it.second }!!
        assertEquals(23, newest.second)
        assertEquals(format.format(today.time), newest.first.findViewById<TextView>(R.id.tv_title).text.toString())

        val start = selected.clone() as Calendar
        // Steps back to the locale's first weekday. For example, with Sunday first and the 15th on
        // a Wednesday (DAY_OF_WEEK 4), this adds 1 - 4 = -3 and gives the 12th.
        start.add(Calendar.DAY_OF_MONTH, start.firstDayOfWeek - start[Calendar.DAY_OF_WEEK])
        val (cell, week) = weeks(activity).single { it.second.isSelected }
        // A selected week has the blue drawable and the week holding today has the gray one.
        // createdFromResId names the resource each background was built from.
        assertEquals(R.drawable.widgetlib_bg_week_blue, shadowOf(cell.background).createdFromResId)
        val thisWeek = weeks(activity).single { it.second.isToday }.first
        assertEquals(R.drawable.widgetlib_bg_week_gray, shadowOf(thisWeek.background).createdFromResId)
        val dayFormat = SimpleDateFormat(activity.getString(R.string.widgetlib_format_month_dot_day), Locale.getDefault())
        // CalendarBean.startDate is text in the month-dot-day pattern, not a Date.
        assertEquals(dayFormat.format(start.time), week.startDate)

        cell.performClick()
        // The returned extras carry the week's first day, not the day passed in.
        assertReturned(activity, "year_result" to start[Calendar.YEAR], "month_result" to start[Calendar.MONTH],
            "day_result" to start[Calendar.DAY_OF_MONTH])
    }

    @Test
    fun sundayInAMondayFirstLocaleSelectsTheWeekThatHoldsIt() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val sunday = today.clone() as Calendar
            sunday.add(Calendar.MONTH, -1)
            sunday.set(Calendar.DAY_OF_MONTH, 15)
            // Adds SUNDAY - DAY_OF_WEEK to move back to that week's Sunday. For example, a
            // Wednesday 15th becomes Sunday the 12th.
            sunday.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - sunday[Calendar.DAY_OF_WEEK])
            val activity = startPicker(WeekActivity::class.java, sunday)
            // In a Monday-first locale that Sunday ends its week, so the expected start is the
            // Monday six days earlier.
            sunday.add(Calendar.DAY_OF_MONTH, -6)
            weeks(activity).single { it.second.isSelected }.first.performClick()
            assertReturned(activity, "year_result" to sunday[Calendar.YEAR], "month_result" to sunday[Calendar.MONTH],
                "day_result" to sunday[Calendar.DAY_OF_MONTH])
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun futureWeekReturnsNothingAndBackCloses() {
        val activity = startPicker(WeekActivity::class.java)
        // If no future week is laid out, nothing is clicked, and the checks below only confirm
        // that no result was set.
        weeks(activity).firstOrNull { it.second.isFuture }?.first?.performClick()
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).resultIntent)
        // Tapping back on the toolbar is expected to finish the activity without a result.
        tapBack(activity.mBinding.toolbar)
        assertTrue(activity.isFinishing)
    }
}
