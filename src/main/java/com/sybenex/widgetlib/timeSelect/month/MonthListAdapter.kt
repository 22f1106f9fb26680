/*
 * Feeds grouped month cells to GroupedRecyclerViewAdapter. Each CalendarGroup becomes a header
 * showing its title, followed by one child cell per CalendarBean, with no footers. setGroupList
 * swaps the whole data set and refreshes it, and getChild lets click handlers look up a bean. Each
 * child cell takes its label from monthList by month index, and its text color and circle
 * background from the bean's isFuture, isSelected and isToday flags.
 */
package com.sybenex.widgetlib.timeSelect.month

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.timeSelect.base.BaseViewHolder
import com.sybenex.widgetlib.timeSelect.base.GroupedRecyclerViewAdapter
import com.sybenex.widgetlib.timeSelect.base.TimeFormatUtil
import com.sybenex.widgetlib.timeSelect.bean.CalendarBean
import com.sybenex.widgetlib.timeSelect.bean.CalendarGroup

class MonthListAdapter(context: Context) :
    GroupedRecyclerViewAdapter(context) {
    private var groupList: List<CalendarGroup> = ArrayList()
    /**
     * Indexed directly by CalendarBean.month in onBindChildViewHolder, so it needs an entry for
     * every month index the beans carry.
     */
    var monthList: List<String> = TimeFormatUtil.getMonthList(context)

    fun setGroupList(groupList: List<CalendarGroup>) {
        this.groupList = groupList
        notifyDataChanged()
    }

    fun getChild(groupPosition: Int, childPosition: Int): CalendarBean? {
        var calendarBean: CalendarBean? = null
        // Out-of-range positions are caught and logged, so callers get null instead of an
        // exception and must check for it.
        try {
            calendarBean = groupList[groupPosition].calendarBeanList?.get(childPosition)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return calendarBean
    }

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group whose bean list is null shows only its header.
        return groupList[groupPosition].calendarBeanList?.size ?: 0
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.widgetlib_layout_calendar_head
    }

    override fun getFooterLayout(viewType: Int): Int {
        // hasFooter is false for every group, so no footer layout is supplied.
        return 0
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.widgetlib_layout_calendar_item_month
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        holder.get<TextView>(R.id.tv_title)?.apply {
            text = groupList[groupPosition].title
        }
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {}
    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        val monthBean = groupList[groupPosition].calendarBeanList?.get(childPosition) ?: return
        val tvPosition = holder.get<TextView>(R.id.tv_position)
        val ivBg = holder.get<ImageView>(R.id.iv_bg)
        tvPosition?.apply {
            text = monthList[monthBean.month]
            // Future styling takes precedence, so a future month that is also selected still gets
            // the grey text.
            if (monthBean.isFuture) {
                setTextColor(mContext.getColor(R.color.text_future_C999))
            } else if (monthBean.isSelected) {
                setTextColor(Color.WHITE)
            } else {
                setTextColor(mContext.getColor(R.color.text_black))
            }
        }

        // Each branch sets the background's visibility, so a recycled holder does not keep a stale
        // circle. The blue selected mark wins over the gray today mark, and INVISIBLE keeps the
        // cell's layout space.
        if (monthBean.isSelected) {
            ivBg?.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.widgetlib_circle_blue)
            }
        } else {
            if (monthBean.isToday) {
                ivBg?.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.widgetlib_circle_gray)
                }
            } else {
                ivBg?.visibility = View.INVISIBLE
            }
        }
    }
}
