/*
 * Day picker screen with two grids: a seven-column row of weekday titles, and a reversed grouped
 * grid of month blocks built by DateUtil.getDayList. The month blocks cover every month from the
 * start of 2010 to the current one. The incoming year_selected, month_selected and day_selected
 * extras default to -1 when absent; they are passed on to mark the chosen day and decide the
 * starting scroll position. Tapping a day that is neither in the future nor blank returns its
 * year, month and day with RESULT_OK and closes the screen. The toolbar's navigation button closes
 * the screen without setting a result.
 */
package com.sybenex.widgetlib.timeSelect.day

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.databinding.WidgetlibActivityDayBinding
import com.sybenex.widgetlib.timeSelect.base.BaseViewHolder
import com.sybenex.widgetlib.timeSelect.base.DateUtil
import com.sybenex.widgetlib.timeSelect.base.GroupedGridLayoutManager
import com.sybenex.widgetlib.timeSelect.base.GroupedRecyclerViewAdapter
import com.sybenex.widgetlib.timeSelect.base.OnChildClickListener
import com.sybenex.widgetlib.timeSelect.base.TimeFormatUtil
import com.sybenex.widgetlib.timeSelect.bean.CalendarGroup

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DayActivity : AppCompatActivity() {

    lateinit var mBinding: WidgetlibActivityDayBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = WidgetlibActivityDayBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        init()
    }

    fun init() {
        // The cast holds because getWeekLongList builds and returns an ArrayList.
        val weekList: MutableList<String> = TimeFormatUtil.getWeekLongList() as MutableList<String>

        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }

        mBinding.rvWeek.layoutManager = GridLayoutManager(this, 7)

        // Element 0 of the shortWeekdays array is not a weekday; dropping it leaves seven names,
        // one for each column.
        weekList.removeAt(0)
        mBinding.rvWeek.adapter = WeekTitleAdapter(this, weekList)

        val dayListAdapter = DayListAdapter(this)
        val layoutManager = GroupedGridLayoutManager(this, 7, dayListAdapter)
        // With reverseLayout, the first adapter position sits at the bottom and later positions
        // stack upward.
        layoutManager.reverseLayout = true // 顺序反转
        mBinding.rvDate.layoutManager = layoutManager
        mBinding.rvDate.adapter = dayListAdapter
        mBinding.rvDate.setItemViewCacheSize(1000) // 缓存cache的最大个数。 缓存优化
        // 设置fling最大加速度
        setMaxFlingVelocity(mBinding.rvDate, 6000)

        dayListAdapter.setOnChildClickListener(object : OnChildClickListener {
            override fun onChildClick(adapter: GroupedRecyclerViewAdapter?, holder: BaseViewHolder?, groupPosition: Int, childPosition: Int) {
                val calendarBean = (adapter as DayListAdapter).getChild(groupPosition, childPosition)
                // A day of -1 marks a padding cell with no date, so padding cells and future days
                // are ignored and the screen stays open.
                if (calendarBean != null && !calendarBean.isFuture && calendarBean.day != -1) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("year_result",  calendarBean.year)
                    resultIntent.putExtra("month_result", calendarBean.month)
                    resultIntent.putExtra("day_result", calendarBean.day)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }

        })

        val dateFormat = SimpleDateFormat(getString(R.string.widgetlib_format_year_month), Locale.getDefault())
        val dateNow = Calendar.getInstance()
        val yearSelected = intent.getIntExtra("year_selected", -1)
        val monthSelected = intent.getIntExtra("month_selected", -1)
        val daySelected = intent.getIntExtra("day_selected", -1)
        // Counts months from the start of 2010 through the current month inclusive. MONTH is
        // zero-based, so month index 4 two years after 2010 gives 2*12+4+1 = 29.
        val monthMax = (dateNow.get(Calendar.YEAR) - 2010) * 12 + dateNow.get(Calendar.MONTH) + 1
        // 设置数据List
        val list = DateUtil.getDayList(dateFormat, monthMax, yearSelected, monthSelected, daySelected, dateNow)
        dayListAdapter.groupList = list
        val scrollToPosition = calculatePosition(list, yearSelected, monthSelected, daySelected)
        Log.v("DayActivity", "scrollToPosition = $scrollToPosition")
        // Posting runs the scroll on a later pass of the main thread, after init has returned.
        mBinding.rvDate.post {
            mBinding.rvDate.scrollToPosition(scrollToPosition)
        }
    }

    // 动态设置fling最大加速度
    private fun setMaxFlingVelocity(recyclerView: RecyclerView, velocity: Int) {
        try {
            // Reflection writes RecyclerView's private fling limit. Any failure, such as the field
            // not being found, is swallowed, and the default limit stays in place.
            val field = recyclerView.javaClass.getDeclaredField("mMaxFlingVelocity")
            field.setAccessible(true)
            field.set(recyclerView, velocity)
        } catch (e: Exception) {
        }
    }

    /**
     * 计算选中日期所在position
     */
    private fun calculatePosition(list: List<CalendarGroup>, yearSelected: Int, monthSelected: Int, daySelected: Int): Int {
        // Adds one step for each group and one for each day up to and including the match. For
        // example, a match on the second day of the first group returns 3. With no match, the
        // total count of groups plus days is returned.
        if (list.isEmpty()) {
            return 0
        }
        var position = 0
        for (month in list) {
            position++
            for (day in month.calendarBeanList!!) {
                position++
                if (day.year == yearSelected && day.month == monthSelected && day.day == daySelected) {
                    return position
                }
            }
        }
        return position
    }

}
