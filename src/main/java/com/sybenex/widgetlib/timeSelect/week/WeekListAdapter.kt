/*
 * Turns a list of CalendarGroup into a grouped RecyclerView in which each group has one title
 * header and one row per week, and no footers. The activity passes in the whole list through
 * setGroupList, which keeps that reference and calls notifyDataChanged; the count and bind methods
 * then index into it by group and child position. Each week row shows a label chosen by its child
 * position and the start-end range, and its colours and background depend on the bean's isFuture,
 * isSelected and isToday flags.
 */
package com.sybenex.widgetlib.timeSelect.week

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.timeSelect.base.BaseViewHolder
import com.sybenex.widgetlib.timeSelect.base.GroupedRecyclerViewAdapter
import com.sybenex.widgetlib.timeSelect.bean.CalendarBean
import com.sybenex.widgetlib.timeSelect.bean.CalendarGroup

/**
 * Week labels come from a five-entry list indexed by child position, so each group is expected to
 * hold at most five children.
 */
class WeekListAdapter (context: Context) : GroupedRecyclerViewAdapter(context) {
    // 定义周索引列表
    private val weekIndexList: MutableList<String> = mutableListOf(
        context.getString(R.string.widgetlib_first_week),
        context.getString(R.string.widgetlib_second_week),
        context.getString(R.string.widgetlib_third_week),
        context.getString(R.string.widgetlib_fourth_week),
        context.getString(R.string.widgetlib_fifth_week)
    )

    /**
     * Starts empty, so the group count is zero until setGroupList runs; the list passed in is
     * stored as it is, not copied.
     */
    private var groupList : List<CalendarGroup> = ArrayList()

    /**
     * 外部调用 设置数据List
     */
    fun setGroupList(groupList: List<CalendarGroup>) {
        this.groupList = groupList
        notifyDataChanged()
    }

    fun getChild(groupPosition: Int, childPosition: Int): CalendarBean? {
        // Any exception, such as a bad index, is printed and turned into a null result, which the
        // activity's click handler checks for.
        try {
            val group = groupList[groupPosition]
            val childList = group.calendarBeanList
            // Returns null when the group has no child list.
            return childList?.get(childPosition)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val group = groupList[groupPosition]
        val childList: List<*>? = group.calendarBeanList
        // A null child list counts as zero children.
        return childList?.size ?: 0
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        // Every group gets a header, including groups with no weeks.
        return true
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.widgetlib_layout_calendar_head
    }

    override fun getFooterLayout(viewType: Int): Int {
        // No footer layout is supplied, because hasFooter is false for every group.
        return 0
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.widgetlib_layout_calendar_item_week;
    }

    override fun onBindHeaderViewHolder(
        holder: BaseViewHolder,
        groupPosition: Int
    ) {
        val textView = holder.get<TextView>(R.id.tv_title)
        // holder.get may return null, so the safe call skips binding if the view is missing.
        textView?.text = groupList[groupPosition].title
    }

    override fun onBindFooterViewHolder(
        holder: BaseViewHolder,
        groupPosition: Int
    ) {
    }

    override fun onBindChildViewHolder(
        holder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int
    ) {
        // Unlike getChild, a bad index here throws. A null bean returns early and leaves the
        // recycled row with whatever it showed before.
        val bean: CalendarBean? = groupList[groupPosition].calendarBeanList?.get(childPosition)
        if (bean == null) {
            return
        }
        val tvPosition = holder.get<TextView>(R.id.tv_position)
        val tvRage = holder.get<TextView>(R.id.tv_rage)
        val llItem = holder.get<LinearLayout>(R.id.ll_item)
        // 设置周序号
        tvPosition?.text = weekIndexList[childPosition]
        // 设置日期范围
        tvRage?.text = "${bean.startDate}-${bean.endDate}"
        // Apply styling
        when {
            // isFuture is checked first, so a future week keeps grey text even when it is
            // selected.
            bean.isFuture -> {
                tvPosition?.setTextColor(mContext.getColor(R.color.text_future_C999))
                tvRage?.setTextColor(mContext.getColor(R.color.text_future_C999))
            }
            bean.isSelected -> {
                tvPosition?.setTextColor(Color.WHITE)
                tvRage?.setTextColor(Color.WHITE)
            }
            else -> {
                tvPosition?.setTextColor(mContext.getColor(R.color.text_black))
                tvRage?.setTextColor(mContext.getColor(R.color.text_black))
            }
        }
        when {
            // Every branch sets the background, including clearing it, so a recycled row never
            // keeps a stale highlight; selected takes precedence over the current week.
            bean.isSelected -> llItem?.setBackgroundResource(R.drawable.widgetlib_bg_week_blue)
            bean.isToday -> llItem?.setBackgroundResource(R.drawable.widgetlib_bg_week_gray)
            else -> llItem?.background = null // 清除背景
        }
    }
}
