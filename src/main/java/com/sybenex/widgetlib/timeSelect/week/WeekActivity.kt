/*
 * Shows a week picker covering the current month and the 23 months before it, in a grouped grid,
 * and returns the tapped week to the caller. It reads an optional preselected date from the
 * launching intent and moves both that date and today back to the start of their week. Then it
 * walks a Calendar back one month per pass, asks DateUtil for that month's weeks and turns each
 * week into a CalendarBean flagged as future, current week or selected. Each group is inserted at
 * the front, so the list runs from oldest to newest, and after the adapter receives it the list
 * scrolls to the end. Tapping a week that is not in the future returns its date and closes the
 * screen.
 */
package com.sybenex.widgetlib.timeSelect.week

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.databinding.WidgetlibActivityWeekBinding
import com.sybenex.widgetlib.timeSelect.base.BaseViewHolder
import com.sybenex.widgetlib.timeSelect.base.DateUtil
import com.sybenex.widgetlib.timeSelect.base.GroupedGridLayoutManager
import com.sybenex.widgetlib.timeSelect.base.GroupedRecyclerViewAdapter
import com.sybenex.widgetlib.timeSelect.base.OnChildClickListener
import com.sybenex.widgetlib.timeSelect.bean.CalendarBean
import com.sybenex.widgetlib.timeSelect.bean.CalendarGroup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeekActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before init runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding:WidgetlibActivityWeekBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = WidgetlibActivityWeekBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Must come after setContentView, because init reads views from mBinding.
        init()
    }

    fun init(){
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The adapter is created first because GroupedGridLayoutManager takes it as an argument; 4
        // is passed as the span count.
        val adapter = WeekListAdapter(this);
        mBinding.rvWeek.adapter = adapter;
        val layoutManager = GroupedGridLayoutManager(this, 4, adapter)
        mBinding.rvWeek.layoutManager = layoutManager
        adapter.setOnChildClickListener(object : OnChildClickListener {
            override fun onChildClick(
                adapter: GroupedRecyclerViewAdapter?,
                holder: BaseViewHolder?,
                groupPosition: Int,
                childPosition: Int
            ) {
                // getChild returns null for an out-of-range position, which makes the click do
                // nothing.
                val calendarBean: CalendarBean? =
                    (adapter as WeekListAdapter).getChild(groupPosition, childPosition)
                if (calendarBean != null){
                    // A tap on a future week is ignored and the screen stays open.
                    if (!calendarBean.isFuture){
                        //保存返回结果
                        val resultIntent = Intent()
                        // month is the zero-based Calendar.MONTH of the week's group, and day is
                        // the day of month of the week's start date.
                        resultIntent.putExtra("year_result", calendarBean.year)
                        resultIntent.putExtra("month_result", calendarBean.month)
                        resultIntent.putExtra("day_result", calendarBean.day)
                        setResult(RESULT_OK,resultIntent)
                        finish()
                    }
                }
            }
        })

        //获取传递进来的日期数据
        val selectedYear: Int = intent.getIntExtra("year_selected", -1)
        // -1 marks a missing extra, and all three extras must be present for the preselection to
        // apply.
        val selectedMonth: Int = intent.getIntExtra("month_selected", -1)
        val selectedDay: Int = intent.getIntExtra("day_selected", -1)

        //选中时间
        val calendarSelect =  Calendar.getInstance()
        // If any extra is missing, calendarSelect keeps today's date without the step back, so a
        // week is marked selected only if it starts today.
        if (selectedYear != -1 && selectedMonth != -1 && selectedDay != -1){
            calendarSelect.set(Calendar.YEAR,selectedYear)
            // selectedMonth goes straight into Calendar.MONTH, so callers must send a zero-based
            // month, the same form returned in month_result.
            calendarSelect.set(Calendar.MONTH,selectedMonth)
            // After the date is set, it steps back 0 to 6 days to the locale's first day of the
            // week. For example, with Sunday (1) first, a Wednesday (4) moves by -3 days; with
            // Monday (2) first, a Sunday (1) moves by -6. Weeks are matched on their start date only.
            calendarSelect.set(Calendar.DAY_OF_MONTH,selectedDay)
            //选中日期所在周的第一天
            calendarSelect.add(Calendar.DAY_OF_MONTH,
                -((calendarSelect[Calendar.DAY_OF_WEEK] - calendarSelect.firstDayOfWeek + 7) % 7))
        }


        //组头部标题的日期格式
        val headerFormat : SimpleDateFormat = SimpleDateFormat(getString(R.string.widgetlib_format_year_month) , Locale.getDefault())
        //周起止日期格式
        val dateFormat : SimpleDateFormat = SimpleDateFormat(getString(R.string.widgetlib_format_month_dot_day) , Locale.getDefault())

        // Groups are built from the newest month back and inserted at index 0, so the final order
        // is oldest first.
        val groupList = ArrayList<CalendarGroup>()

        //今日，之后逐月回退
        val calendarNow = Calendar.getInstance()
        //当前年
        val yearNow = calendarNow[Calendar.YEAR]
        //当前月
        val monthNow = calendarNow[Calendar.MONTH]
        //当前日
        val dayNow = calendarNow[Calendar.DAY_OF_MONTH]

        //本周第一天
        var calendarWeekFirstDay = Calendar.getInstance()
        // This is the same step back used for the selected date, so isToday later marks the week
        // that contains today, not a single day.
        calendarWeekFirstDay.add(Calendar.DAY_OF_MONTH,
            -((calendarWeekFirstDay[Calendar.DAY_OF_WEEK] - calendarWeekFirstDay.firstDayOfWeek + 7) % 7))
        //最近24个月
        for (i in 0..23){
            val group = CalendarGroup()
            //group 的title
            group.title = headerFormat.format(calendarNow.time)

            //本月的周数据
            var weekBeanList = ArrayList<CalendarBean>()
            // Calendar.MONTH is zero-based, and that is the form passed to DateUtil.
            var dateList = DateUtil.getAllWeeksInMonth(calendarNow.get(Calendar.YEAR),calendarNow.get(Calendar.MONTH))
            // An empty week list still adds the group, which then shows only its header.
            if (dateList.isNotEmpty()){
                for (calendarDate in dateList){
                    val calendarBean = CalendarBean()
                    //所在年
                    calendarBean.year = calendarNow[Calendar.YEAR]
                    //所在月
                    calendarBean.month = calendarNow[Calendar.MONTH]
                    //周起始日
                    val calendar  = Calendar.getInstance()
                    // Every flag below compares only the year, month and day of the week's start
                    // date.
                    calendar.time = calendarDate.startDate
                    calendarBean.day = calendar[Calendar.DAY_OF_MONTH]
                    calendarBean.startDate = dateFormat.format(calendar.time)
                    // A week counts as future only if it starts after today. For example, if today
                    // is the 10th, the week starting on the 7th is selectable and the week
                    // starting on the 14th is not.
                    calendarBean.isFuture = calendar[Calendar.YEAR] > yearNow
                            || calendar[Calendar.YEAR] == yearNow && calendar[Calendar.MONTH] > monthNow
                            || calendar[Calendar.YEAR] == yearNow && calendar[Calendar.MONTH] == monthNow && calendar[Calendar.DAY_OF_MONTH] > dayNow

                    // True only for the week whose start matches the start of the current week.
                    calendarBean.isToday = calendar[Calendar.YEAR] == calendarWeekFirstDay[Calendar.YEAR]
                            && calendar[Calendar.MONTH] == calendarWeekFirstDay[Calendar.MONTH]
                            && calendar[Calendar.DAY_OF_MONTH] == calendarWeekFirstDay[Calendar.DAY_OF_MONTH]
                    calendarBean.isSelected = calendar[Calendar.YEAR] == calendarSelect[Calendar.YEAR]
                            && calendar[Calendar.MONTH] == calendarSelect[Calendar.MONTH]
                            && calendar[Calendar.DAY_OF_MONTH] == calendarSelect[Calendar.DAY_OF_MONTH]
                    // The same Calendar is reused for the end date, so this must come after the
                    // flags that read the start date.
                    calendar.time = calendarDate.endDate
                    calendarBean.endDate = dateFormat.format(calendar.time)

                    weekBeanList.add(calendarBean)
                }
            }
            group.calendarBeanList = weekBeanList
            groupList.add(0,group)

            //月份自减
            calendarNow.add(Calendar.MONTH, -1)
        }

        // setGroupList replaces the adapter's data and triggers a refresh.
        adapter.setGroupList(groupList)

        //自动滚到底部（最新月份）
        mBinding.rvWeek.post {
            // post waits until the list has been laid out. itemCount includes header rows, so the
            // last position is the newest month's last week, or its header if that month has no
            // weeks.
            mBinding.rvWeek.scrollToPosition(adapter.itemCount - 1)
        }
    }
}
