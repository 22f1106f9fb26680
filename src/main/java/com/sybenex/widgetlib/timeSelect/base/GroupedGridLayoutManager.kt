/*
 * Grid layout manager that sizes cells from a grouped adapter: child positions take their span
 * count from getChildSpanSize, and every other position, such as a header or footer, fills a whole
 * row. Each constructor stores the adapter and then installs the lookup. The public setter is
 * overridden to do nothing, so the grouped lookup cannot be replaced after construction.
 */
package com.sybenex.widgetlib.timeSelect.base

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager

class GroupedGridLayoutManager : GridLayoutManager {

    private var mAdapter: GroupedRecyclerViewAdapter? = null

    constructor(context: Context?, spanCount: Int, adapter: GroupedRecyclerViewAdapter?) : super(context, spanCount) {
        this.mAdapter = adapter
        setSpanSizeLookup()
    }

    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean, adapter: GroupedRecyclerViewAdapter?) : super(context, spanCount, orientation, reverseLayout) {
        this.mAdapter = adapter
        setSpanSizeLookup()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int, adapter: GroupedRecyclerViewAdapter?) : super(context, attrs, defStyleAttr, defStyleRes) {
        mAdapter = adapter
        setSpanSizeLookup()
    }

    /**
     * The empty body makes the grouped lookup permanent; the private overload below reaches the
     * base setter through super instead.
     */
    override fun setSpanSizeLookup(spanSizeLookup: SpanSizeLookup) {
        // Lookups set from outside are ignored; the grouped lookup stays in place
    }

    private fun setSpanSizeLookup() {
        super.setSpanSizeLookup(object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (mAdapter != null) {
                    // Only positions the adapter reports as TYPE_CHILD use getChildSpanSize; all
                    // others, and every position when no adapter is set, fill the whole row.
                    when (mAdapter!!.judgeType(position)) {
                        GroupedRecyclerViewAdapter.TYPE_CHILD -> {
                            val groupPosition = mAdapter!!.getGroupPositionForPosition(position)
                            val childPosition = mAdapter!!.getChildPositionForPosition(groupPosition, position)
                            return getChildSpanSize(groupPosition, childPosition)
                        }
                    }
                }
                // With spanCount 7, a footer returns 7 and takes a row by itself, while each child
                // returns 1, so seven children share a row.
                return spanCount
            }
        })
    }

    fun getChildSpanSize(groupPosition: Int, childPosition: Int): Int {
        return 1
    }
}
