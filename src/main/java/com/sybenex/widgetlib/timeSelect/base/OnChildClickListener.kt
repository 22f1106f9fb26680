/*
 * Callback for a tap on a child cell, given its group and child positions.
 */
package com.sybenex.widgetlib.timeSelect.base

interface OnChildClickListener {
    fun onChildClick(adapter: GroupedRecyclerViewAdapter?, holder: BaseViewHolder?, groupPosition: Int, childPosition: Int)
}
