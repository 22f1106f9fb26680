/*
 * Drives DayActivity through Robolectric on a tall 360 x 1400 dp screen, so several months' cells
 * are laid out at once, and reads the cells through the laidOut and cells helpers. It checks the
 * weekday header row, the number of month groups since January 2010, the selected day's blue
 * circle and the Sunday-first column placement. It also checks that each month's title sits above
 * its days and that older months sit above that title. Tapping a past day returns it, while blank
 * and future cells return nothing and the toolbar's back button closes the picker.
 */
package com.sybenex.widgetlib.timeSelect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.timeSelect.bean.CalendarBean
import com.sybenex.widgetlib.timeSelect.day.DayActivity
import com.sybenex.widgetlib.timeSelect.day.DayListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class DayActivityTest {
    private val today: Calendar = Calendar.getInstance()

    private fun cells(activity: DayActivity): List<Pair<View, CalendarBean>> =
        cells(activity.mBinding.rvDate, (activity.mBinding.rvDate.adapter as DayListAdapter)::getChild)

    private fun cell(activity: DayActivity, month: Int, day: Int): View =
        cells(activity).single { it.second.month == month && it.second.day == day }.first

    @Test
    fun showsMonthsAsACalendarWithTheSelectedDay() {
        val first = today.clone() as Calendar
        first.set(Calendar.DAY_OF_MONTH, 1)
        // Selecting the 1st of this month makes day 1 the selected cell, which is expected to show
        // the blue circle.
        val activity = startPicker(DayActivity::class.java, first)
        val month = today[Calendar.MONTH]

        val titles = (0 until 7).map { (activity.mBinding.rvWeek.getChildAt(it) as TextView).text.toString() }
        // shortWeekdays has an empty entry at index 0 and Sunday at 1, so drop(1) gives the seven
        // names starting with Sunday.
        assertEquals(DateFormatSymbols().shortWeekdays.drop(1), titles)
        val adapter = activity.mBinding.rvDate.adapter as DayListAdapter
        // One group per month from January 2010 through this month; in March 2024, for example,
        // that is 14 * 12 + 2 + 1 = 171.
        assertEquals((today[Calendar.YEAR] - 2010) * 12 + month + 1, adapter.getGroupCount())

        val dayOne = cell(activity, month, 1)
        assertEquals(View.VISIBLE, dayOne.findViewById<View>(R.id.iv_bg).visibility)
        assertEquals(R.drawable.widgetlib_circle_blue, drawableRes(dayOne.findViewById<ImageView>(R.id.iv_bg)))
        val day28 = cell(activity, month, 28)
        // Weeks are stored last week first but laid out bottom to top, so on screen day 1 still
        // sits above day 28.
        assertTrue(dayOne.bottom <= day28.top)
        val columnWidth = activity.mBinding.rvDate.width / 7
        // Day 1's column is the weekday of the 1st counted from Sunday, for example 5 - 1 = 4 for
        // a Thursday.
        assertEquals(first[Calendar.DAY_OF_WEEK] - Calendar.SUNDAY, dayOne.left / columnWidth)
        // The first Sunday falls on 1 + (8 - weekday) % 7, which is the 4th when the 1st is a
        // Thursday (weekday 5), and it must sit in column 0.
        assertEquals(0, cell(activity, month, 1 + (8 - first[Calendar.DAY_OF_WEEK]) % 7).left / columnWidth)

        val title = SimpleDateFormat(activity.getString(R.string.widgetlib_format_year_month), Locale.getDefault())
            .format(today.time)
        // This month is group 0, and its only non-child item is the footer holding the month
        // title.
        val titleView = laidOut(activity.mBinding.rvDate).single { it.third == -1 && it.second == 0 }.first
        assertEquals(title, titleView.findViewById<TextView>(R.id.tv_title).text.toString())
        // With the list running bottom to top, the footer shows above its own month's days, and an
        // older month's 28th shows above the title.
        assertTrue(titleView.bottom <= dayOne.top)
        val lastMonth = cells(activity).first { it.second.month != month && it.second.day == 28 }.first
        assertTrue(lastMonth.bottom <= titleView.top)
    }

    @Test
    fun tappingAPastDayReturnsIt() {
        val activity = startPicker(DayActivity::class.java)
        // Without selection extras, no cell starts selected.
        assertTrue(cells(activity).none { it.second.isSelected })
        cell(activity, today[Calendar.MONTH], 1).performClick()
        // The result carries the tapped day's year, 0-based month and day under these keys.
        assertReturned(activity, "year_result" to today[Calendar.YEAR], "month_result" to today[Calendar.MONTH], "day_result" to 1)
    }

    @Test
    fun blankAndFutureDaysReturnNothingAndBackCloses() {
        val activity = startPicker(DayActivity::class.java)
        // Blank padding cells, marked by day -1, ignore taps.
        cells(activity).first { it.second.day == -1 }.first.performClick()
        // A future day exists only when today is not the month's last day, hence firstOrNull.
        cells(activity).firstOrNull { it.second.isFuture }?.first?.performClick()
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).resultIntent)
        // Only the toolbar's back button finishes the picker here, after both ignored taps.
        tapBack(activity.mBinding.toolbar)
        assertTrue(activity.isFinishing)
    }
}
