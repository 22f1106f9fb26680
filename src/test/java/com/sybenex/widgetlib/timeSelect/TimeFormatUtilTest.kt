/*
 * Checks that TimeFormatUtil names months and weekdays in the default locale, formats a time by
 * the system 12/24-hour setting and counts day distances. It also checks that
 * DateUtil.getAllWeeksInMonth splits a month into weeks that start on the locale's first weekday.
 * Tests change the JVM-wide default locale, and restoreLocale puts it back after each test.
 */
package com.sybenex.widgetlib.timeSelect

import android.provider.Settings
import com.sybenex.widgetlib.timeSelect.base.DateUtil
import com.sybenex.widgetlib.timeSelect.base.TimeFormatUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TimeFormatUtilTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built, before any test calls Locale.setDefault, so that
     * restoreLocale has the original to put back.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun namesTimesAndDistances() {
        Locale.setDefault(Locale.US)
        val months = TimeFormatUtil.getMonthList(context)
        assertEquals(listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"), months)
        // The first element of getWeekLongList is dropped, so only the seven entries after it are
        // pinned.
        assertEquals(listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), TimeFormatUtil.getWeekLongList().drop(1))
        assertEquals(listOf("S", "M", "T", "W", "T", "F", "S"), TimeFormatUtil.getWeekShortList())

        // Writing TIME_12_24 to the Robolectric settings provider switches the same 13:05 input
        // between "13:05" and "01:05 PM".
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        assertEquals("13:05", TimeFormatUtil.timeToString(context, 13, 5))
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "12")
        assertEquals("01:05 PM", TimeFormatUtil.timeToString(context, 13, 5))

        // Noon on 28 Feb 2024 plus 36 hours is midnight on 1 Mar, across the leap day, and the
        // expected distance is 1. A partial day is not counted, even though the dates differ by
        // two. Another 12 hours makes a full 48 hours and a distance of 2.
        val start = GregorianCalendar(2024, Calendar.FEBRUARY, 28, 12, 0)
        val end = start.clone() as Calendar
        end.add(Calendar.HOUR_OF_DAY, 36)
        assertEquals(1, TimeFormatUtil.getDayDistance(start, end))
        end.add(Calendar.HOUR_OF_DAY, 12)
        assertEquals(2, TimeFormatUtil.getDayDistance(start, end))
    }

    @Test
    fun weeksStartInTheirMonthOnTheLocalesFirstDay() {
        // US weeks start on Sunday and German weeks on Monday, so both firstDayOfWeek cases are
        // covered.
        for (weekLocale in listOf(Locale.US, Locale.GERMANY)) {
            Locale.setDefault(weekLocale)
            val firstDay = Calendar.getInstance().firstDayOfWeek
            for (month in Calendar.JANUARY..Calendar.DECEMBER) {
                val weeks = DateUtil.getAllWeeksInMonth(2024, month)
                // Every week must start inside its month, so a month holds four or five such
                // starts.
                assertTrue(weeks.size in 4..5)
                weeks.forEachIndexed { index, week ->
                    val calendar = Calendar.getInstance()
                    calendar.time = week.startDate
                    assertEquals(firstDay, calendar[Calendar.DAY_OF_WEEK])
                    assertEquals(listOf(2024, month), listOf(calendar[Calendar.YEAR], calendar[Calendar.MONTH]))
                    // Week i must start between day 1+7i and 7+7i, so weeks are in order with none
                    // skipped. For example, index 0 starts on day 1 to 7.
                    assertTrue(calendar[Calendar.DAY_OF_MONTH] in (1 + index * 7)..(7 + index * 7))
                    calendar.add(Calendar.DAY_OF_MONTH, 6)
                    // endDate is exactly six days after startDate, so the last week may run into
                    // the next month.
                    assertEquals(calendar.time, week.endDate)
                }
            }
        }
        // Sunday first: February 2024 has four Sundays (4th to 25th), September 2024 five (1st to 29th).
        Locale.setDefault(Locale.US)
        assertEquals(4, DateUtil.getAllWeeksInMonth(2024, Calendar.FEBRUARY).size)
        assertEquals(5, DateUtil.getAllWeeksInMonth(2024, Calendar.SEPTEMBER).size)
    }
}
