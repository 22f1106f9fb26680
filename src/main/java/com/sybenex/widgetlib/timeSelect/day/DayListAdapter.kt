/*
 * Grouped adapter over a list of CalendarGroup months. Each group has no header, one child for
 * each CalendarBean day, and a footer bound to the group title. Assigning groupList triggers
 * notifyDataChanged, and getChild is the lookup DayActivity uses on click. Child binding turns
 * each bean's day number and its selected, today and future flags into text, a circle background
 * and a text color.
 */
package com.sybenex.widgetlib.timeSelect.day

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.timeSelect.base.BaseViewHolder
import com.sybenex.widgetlib.timeSelect.base.GroupedRecyclerViewAdapter
import com.sybenex.widgetlib.timeSelect.bean.CalendarBean
import com.sybenex.widgetlib.timeSelect.bean.CalendarGroup

class DayListAdapter(context: Context) : GroupedRecyclerViewAdapter(context) {

    var groupList: List<CalendarGroup> = ArrayList()                 // 最终数据
        set(value) {
            field = value
            // Only reassignment runs this setter; changing the contents of the same list does not
            // refresh the view.
            notifyDataChanged()
        }


    fun getChild(groupPosition: Int, childPosition: Int): CalendarBean? {
        var calendarBean: CalendarBean? = null
        // An out-of-range group or child position throws inside the try and yields null, which the
        // click handler checks for.
        try {
            calendarBean = groupList[groupPosition].calendarBeanList?.get(childPosition)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return calendarBean
    }

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groupList[groupPosition].calendarBeanList?.size ?: 0
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return false
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return true
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return 0
    }

    override fun getFooterLayout(viewType: Int): Int {
        return R.layout.widgetlib_layout_calendar_head
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.widgetlib_layout_calendar_item_day
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        holder.get<TextView>(R.id.tv_title)?.text = groupList[groupPosition].title
    }

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        val calendarBean = groupList.get(groupPosition).calendarBeanList?.get(childPosition) ?: return
        val itemLayout: View? = holder.get(R.id.fl_item_layout)
        val tvPosition: TextView? = holder.get(R.id.tv_position)
        val ivBg: ImageView? = holder.get(R.id.iv_bg)

        // Every bind resets the background, text, circle visibility and text color. Holders are
        // recycled, and without this they would keep the previous day's look.
        itemLayout?.setBackgroundColor(Color.TRANSPARENT)

        if (calendarBean.day != -1) {
            tvPosition?.text = "%d".format(calendarBean.day) // 日期数字
            // Selected wins over today, so a day that is both selected and today shows the blue
            // circle.
            if (calendarBean.isSelected) { // 选中状态
                ivBg?.visibility = View.VISIBLE
                ivBg?.setImageResource(R.drawable.widgetlib_circle_blue)
            } else if (calendarBean.isToday) { // 今日状态
                ivBg?.visibility = View.VISIBLE
                ivBg?.setImageResource(R.drawable.widgetlib_circle_gray)
            } else { // 默认状态
                ivBg?.visibility = View.INVISIBLE
            }
        } else {
            // A day of -1 is a blank cell: it gets empty text and no circle.
            tvPosition?.text = "" // 日期数字
            ivBg?.visibility = View.INVISIBLE
        }

        // Future is checked before selected, so a selected future day keeps the gray text while
        // still showing the blue circle.
        if (calendarBean.isFuture) { // 未来日期
            tvPosition?.setTextColor(mContext.getColor(R.color.text_future_C999))
        } else if (calendarBean.isSelected) { // 选中状态
            tvPosition?.setTextColor(Color.WHITE)
        } else { // 默认状态
            tvPosition?.setTextColor(mContext.getColor(R.color.text_black))
        }
    }

}
