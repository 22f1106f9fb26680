/*
 * Checks GroupedRecyclerViewAdapter's position arithmetic through two subclasses: DayListAdapter,
 * whose groups end in footers, and MonthListAdapter, whose groups start with headers. Both include
 * an empty group in the middle. It also checks DateUtil.getDayList against a fixed date of 1 March
 * 2024. Assigning groups to an adapter is expected to rebuild its structure, as the item counts
 * asserted right after show.
 */
package com.sybenex.widgetlib.timeSelect

import androidx.recyclerview.widget.GridLayoutManager
import com.sybenex.widgetlib.timeSelect.base.DateUtil
import com.sybenex.widgetlib.timeSelect.base.GroupedGridLayoutManager
import com.sybenex.widgetlib.timeSelect.bean.CalendarBean
import com.sybenex.widgetlib.timeSelect.bean.CalendarGroup
import com.sybenex.widgetlib.timeSelect.day.DayListAdapter
import com.sybenex.widgetlib.timeSelect.month.MonthListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class GroupedListTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each size becomes one group of that many default beans; only the counts matter to these
     * checks.
     */
    private fun groups(vararg sizes: Int): List<CalendarGroup> = sizes.map { size ->
        CalendarGroup().apply { calendarBeanList = List(size) { CalendarBean() } }
    }

    @Test
    fun footersFollowTheirGroupsChildren() {
        val adapter = DayListAdapter(context)
        adapter.groupList = groups(3, 0, 1)
        // 0..2 children of group 0, 3 its footer, 4 the empty group's footer, 5 a child, 6 a footer.
        assertEquals(7, adapter.itemCount)
        // 3 is TYPE_CHILD and 2 is TYPE_FOOTER; the empty group's only item is its footer.
        assertEquals(listOf(3, 3, 3, 2, 2, 3, 2), (0..6).map { adapter.judgeType(it) })
        // Position 7 is past the last item, so it maps to no group (-1).
        assertEquals(listOf(0, 0, 0, 0, 1, 2, 2, -1), (0..7).map { adapter.getGroupPositionForPosition(it) })
        // Position 2 is child 2 of group 0; position 3 is group 0's footer, so it is not a child.
        assertEquals(2, adapter.getChildPositionForPosition(0, 2))
        assertEquals(-1, adapter.getChildPositionForPosition(0, 3))
        // Group 1 starts at 4 and has no children, so position 4 gives -1.
        assertEquals(-1, adapter.getChildPositionForPosition(1, 4))
        // Group 2 starts at 5 and has no header, so 5 - 5 - 0 = 0.
        assertEquals(0, adapter.getChildPositionForPosition(2, 5))
    }

    @Test
    fun headersLeadTheirGroupsAndSpanTheRow() {
        val adapter = MonthListAdapter(context)
        adapter.setGroupList(groups(2, 0, 1))
        // 0 header, 1..2 children, 3 the empty group's header, 4 header, 5 child.
        assertEquals(6, adapter.itemCount)
        assertEquals(listOf(1, 3, 3, 1, 1, 3), (0..5).map { adapter.judgeType(it) })
        assertEquals(listOf(0, 0, 0, 1, 2, 2), (0..5).map { adapter.getGroupPositionForPosition(it) })
        // Position 0 is group 0's header, so child 0 sits at position 1, since 1 - 0 - 1 = 0.
        assertEquals(listOf(-1, 0, 1), (0..2).map { adapter.getChildPositionForPosition(0, it) })
        assertEquals(0, adapter.getChildPositionForPosition(2, 5))

        val layoutManager = GroupedGridLayoutManager(context, 4, adapter)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = 2
        }
        // Even with a lookup set afterwards that returns 2 for every position, headers still span
        // all 4 columns and children take 1.
        assertEquals(listOf(4, 1, 1, 4, 4, 1), (0..5).map { layoutManager.spanSizeLookup.getSpanSize(it) })
    }

    @Test
    fun dayListPadsWeeksAndMarksDays() {
        // A fixed pattern and Locale.US make the titles comparable as plain strings.
        val format = SimpleDateFormat("yyyy-MM", Locale.US)
        val now = Calendar.getInstance()
        // now keeps its current time of day; getDayList works on a clone, so moving back a month
        // per group leaves now untouched.
        now.set(2024, Calendar.MARCH, 1)
        // Three months back from March 2024, with 29 February 2024 as the selected day.
        val list = DateUtil.getDayList(format, 3, 2024, Calendar.FEBRUARY, 29, now)
        assertEquals(listOf("2024-03", "2024-02", "2024-01"), list.map { it.title })

        // February 2024 starts on a Thursday and has 29 days: four blanks before the 1st and two
        // after the 29th make 35 cells, put last week first.
        val february = list[1].calendarBeanList!!
        assertEquals(35, february.size)
        assertEquals(listOf(25, 26, 27, 28, 29, -1, -1), february.take(7).map { it.day })
        assertEquals(listOf(-1, -1, -1, -1, 1, 2, 3), february.takeLast(7).map { it.day })
        // Index 4 of the first stored row is the 29th.
        val leapDay = february[4]
        // February is not now's month, so none of its days is future or today.
        assertTrue(leapDay.isSelected && !leapDay.isFuture && !leapDay.isToday)
        assertEquals(listOf(2024, Calendar.FEBRUARY), listOf(leapDay.year, leapDay.month))

        // March 2024 starts on a Friday; the 1st is today and the 2nd the first future day.
        val march = list[0].calendarBeanList!!.filter { it.day != -1 }.sortedBy { it.day }
        assertEquals(31, march.size)
        assertTrue(march[0].isToday && !march[0].isFuture)
        assertTrue(march[1].isFuture && !march[1].isToday)
        // Only one cell across all three groups matches the selected year, month and day.
        assertEquals(1, list.sumOf { group -> group.calendarBeanList!!.count { it.isSelected } })
        // January lies wholly before now, so none of its days is marked future or today.
        assertFalse(list[2].calendarBeanList!!.any { it.isFuture || it.isToday })
        // The 1st is a Friday (weekday 6), so 6 - 1 = 5 blanks lead and 36 cells pad to 42; the
        // last stored row is the first week, with those 5 blanks, then the 1st and 2nd.
        assertEquals(5, list[0].calendarBeanList!!.takeLast(7).count { it.day == -1 })
    }
}
