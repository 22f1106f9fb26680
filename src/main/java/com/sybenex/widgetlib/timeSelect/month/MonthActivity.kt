/*
 * Runs a month picker screen. The launching intent supplies the preselected year and month, and
 * init builds year groups of CalendarBean months and hands them to MonthListAdapter, which
 * GroupedGridLayoutManager shows four cells per row. Tapping a selectable month returns it through
 * setResult and finishes, while toolbar navigation finishes without a result. Groups are prepended
 * as they are built, so the oldest year is listed first.
 */
package com.sybenex.widgetlib.timeSelect.month

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.databinding.WidgetlibActivityMonthBinding
import com.sybenex.widgetlib.timeSelect.base.BaseViewHolder
import com.sybenex.widgetlib.timeSelect.base.GroupedGridLayoutManager
import com.sybenex.widgetlib.timeSelect.base.GroupedRecyclerViewAdapter
import com.sybenex.widgetlib.timeSelect.base.OnChildClickListener
import com.sybenex.widgetlib.timeSelect.bean.CalendarBean
import com.sybenex.widgetlib.timeSelect.bean.CalendarGroup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MonthActivity : AppCompatActivity() {
    lateinit var mBinding: WidgetlibActivityMonthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = WidgetlibActivityMonthBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        init()
    }

    private fun init() {
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        val monthListAdapter = MonthListAdapter(this)
        mBinding.rvMonth.adapter = monthListAdapter
        val layoutManager = GroupedGridLayoutManager(this, 4, monthListAdapter)
        mBinding.rvMonth.layoutManager = layoutManager
        // Only a non-null bean that is not in the future and has a month index other than -1 ends
        // the screen. year_result and month_result carry the 0-based month, as used by
        // Calendar.MONTH.
        monthListAdapter.setOnChildClickListener(object : OnChildClickListener {
            override fun onChildClick(
                adapter: GroupedRecyclerViewAdapter?,
                holder: BaseViewHolder?,
                groupPosition: Int,
                childPosition: Int
            ) {
                adapter as MonthListAdapter
                val calendarBean = adapter.getChild(groupPosition, childPosition)
                if (calendarBean != null && !calendarBean.isFuture && calendarBean.month != -1) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("year_result", calendarBean.year)
                    resultIntent.putExtra("month_result", calendarBean.month)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }

        })
        // Missing extras default to 0, and no group has year 0, so nothing is marked selected in
        // that case.
        val year = intent.getIntExtra("year_selected", 0)
        val month = intent.getIntExtra("month_selected", 0)
        val calendar = Calendar.getInstance()
        val formatter = SimpleDateFormat(getString(R.string.widgetlib_format_year), Locale.getDefault())
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        val dataList: MutableList<CalendarGroup> = ArrayList()
        // Two passes build the current year and then the year before, each with all twelve months.
        // The title is formatted before the calendar steps back a year, and after both passes the
        // calendar sits two years back for the partial group below.
        for (i in 0..1) {
            val group = CalendarGroup()
            val monthBeans: MutableList<CalendarBean> = ArrayList()
            group.title = formatter.format(calendar.time)
            val groupYear = calendar[Calendar.YEAR]
            for (k in 0..11) {
                val monthBean = CalendarBean()
                monthBean.year = groupYear
                monthBean.month = k
                // A month is future when it lies after the current month of the current year, so
                // only the first pass can set it.
                monthBean.isFuture = groupYear > currentYear || groupYear == currentYear && k > currentMonth
                monthBeans.add(monthBean)
                monthBean.isSelected = groupYear == year && k == month
                monthBean.isToday = groupYear == currentYear && k == currentMonth
            }
            group.calendarBeanList = monthBeans
            dataList.add(0, group)
            calendar.add(Calendar.YEAR, -1)
        }
        // Adds the tail of the year two back so that exactly 24 selectable months end at the
        // current one. With current month index 4, this group holds months 5..11 (7 cells), then
        // come all 12 months of the previous year and months 0..4 of this year. In December the
        // two full years already give 24, so the group is skipped.
        if (currentMonth != Calendar.DECEMBER) {
            val group = CalendarGroup()
            val monthBeans: MutableList<CalendarBean> = ArrayList()
            group.title = formatter.format(calendar.time)
            val groupYear = calendar[Calendar.YEAR]
            for (k in currentMonth + 1..11) {
                val monthBean = CalendarBean()
                monthBean.year = groupYear
                monthBean.month = k
                monthBean.isFuture = false
                monthBeans.add(monthBean)
                monthBean.isSelected = groupYear == year && k == month
                monthBean.isToday = groupYear == currentYear && k == currentMonth
            }
            group.calendarBeanList = monthBeans
            dataList.add(0, group)
        }
        monthListAdapter.setGroupList(dataList)
    }
}
