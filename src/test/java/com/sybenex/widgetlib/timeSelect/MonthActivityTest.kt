/*
 * Drives MonthActivity through Robolectric on a tall screen. It finds each year's month cells by
 * the year title of their group and sorts them by child index. It checks the number of year
 * groups, the month names, the grey circle on the current month and the blue circle on the
 * selected one. Tapping a past month returns it, while a future month returns nothing and the
 * toolbar's back button closes the picker.
 */
package com.sybenex.widgetlib.timeSelect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.timeSelect.base.TimeFormatUtil
import com.sybenex.widgetlib.timeSelect.month.MonthActivity
import com.sybenex.widgetlib.timeSelect.month.MonthListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class MonthActivityTest {
    private val today: Calendar = Calendar.getInstance()
    private val year = today[Calendar.YEAR]

    /** The laid-out month cells of the given year's group, in month order. */
    private fun months(activity: MonthActivity, year: Int): List<View> {
        val layout = laidOut(activity.mBinding.rvMonth)
        // The group is found through its only non-child item, whose title text is the year.
        val group = layout.single {
            it.third == -1 && it.first.findViewById<TextView>(R.id.tv_title).text.toString() == "$year"
        }.second
        return layout.filter { it.second == group && it.third != -1 }.sortedBy { it.third }.map { it.first }
    }

    private fun background(cell: View) = cell.findViewById<ImageView>(R.id.iv_bg)

    @Test
    fun showsYearsOfMonthsAndReturnsTheTappedOne() {
        val selected = today.clone() as Calendar
        // Selecting last month puts the selection in the previous year when today is in January.
        selected.add(Calendar.MONTH, -1)
        val activity = startPicker(MonthActivity::class.java, selected)
        val groups = (activity.mBinding.rvMonth.adapter as MonthListAdapter).getGroupCount()
        assertEquals(if (today[Calendar.MONTH] == Calendar.DECEMBER) 2 else 3, groups)
        val thisYear = months(activity, year)
        // The twelve cells show the names from TimeFormatUtil.getMonthList, in order.
        assertEquals(TimeFormatUtil.getMonthList(activity), thisYear.map { it.findViewById<TextView>(R.id.tv_position).text.toString() })
        assertEquals(12, months(activity, year - 1).size)
        // The current month gets the grey circle here because it is not the selected month; last
        // month is.
        assertEquals(R.drawable.widgetlib_circle_gray, drawableRes(background(thisYear[today[Calendar.MONTH]])))

        // The month is looked up in its own year's group, so the lookup still works across a
        // January.
        val cell = months(activity, selected[Calendar.YEAR])[selected[Calendar.MONTH]]
        assertEquals(View.VISIBLE, background(cell).visibility)
        assertEquals(R.drawable.widgetlib_circle_blue, drawableRes(background(cell)))
        cell.performClick()
        // A month result carries only the year and the 0-based month.
        assertReturned(activity, "year_result" to selected[Calendar.YEAR], "month_result" to selected[Calendar.MONTH])
    }

    @Test
    fun futureMonthReturnsNothingAndBackCloses() {
        val activity = startPicker(MonthActivity::class.java)
        // This is the month after the current one in this year's group, if there is one; in
        // December there is none, so nothing is tapped.
        months(activity, year).drop(today[Calendar.MONTH] + 1).firstOrNull()?.performClick()
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).resultIntent)
        tapBack(activity.mBinding.toolbar)
        assertTrue(activity.isFinishing)
    }
}
