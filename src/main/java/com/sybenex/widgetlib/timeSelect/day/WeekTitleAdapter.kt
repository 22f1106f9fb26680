/*
 * Displays a fixed list of title strings, one per item: onCreateViewHolder builds a centered
 * TextView in code and wraps it in BaseViewHolder, and onBindViewHolder writes the entry of
 * mTitles at the adapter position into it.
 */
package com.sybenex.widgetlib.timeSelect.day

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.timeSelect.base.BaseViewHolder

class WeekTitleAdapter(
    private val mContext: Context,
    private val mTitles: List<String>
) :RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setTextAppearance(R.style.text_33_regular_black)
        }
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.apply {
            // The cast holds because every holder this adapter creates wraps a plain TextView, and
            // position stays in range because getItemCount is mTitles.size.
            this as TextView
            text = mTitles[position]
        }
    }

    override fun getItemCount(): Int {
        return mTitles.size
    }
}
