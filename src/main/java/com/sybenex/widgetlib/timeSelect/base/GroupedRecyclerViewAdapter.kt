package com.sybenex.widgetlib.timeSelect.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sybenex.widgetlib.timeSelect.bean.GroupStructure

/**
 * Lays each group out as an optional header, its children and an optional footer. The shape of
 * the groups is read again only by notifyDataChanged.
 */
abstract class GroupedRecyclerViewAdapter(protected val mContext: Context) :
    RecyclerView.Adapter<BaseViewHolder>() {

    private val mStructures = ArrayList<GroupStructure>()
    // Each group's first position, then the item count; kept with mStructures, as the grid's span
    // lookup maps every position before the one it places.
    private var mGroupStarts = IntArray(1)
    private var mOnChildClickListener: OnChildClickListener? = null

    abstract fun getGroupCount(): Int
    abstract fun getChildrenCount(groupPosition: Int): Int
    abstract fun hasHeader(groupPosition: Int): Boolean
    abstract fun hasFooter(groupPosition: Int): Boolean
    abstract fun getHeaderLayout(viewType: Int): Int
    abstract fun getFooterLayout(viewType: Int): Int
    abstract fun getChildLayout(viewType: Int): Int
    abstract fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int)
    abstract fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int)
    abstract fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int)

    fun setOnChildClickListener(listener: OnChildClickListener?) {
        mOnChildClickListener = listener
    }

    fun notifyDataChanged() {
        mStructures.clear()
        for (group in 0 until getGroupCount()) {
            mStructures.add(GroupStructure(hasHeader(group), hasFooter(group), getChildrenCount(group)))
        }
        mGroupStarts = IntArray(mStructures.size + 1)
        mStructures.forEachIndexed { group, structure ->
            mGroupStarts[group + 1] = mGroupStarts[group] + structure.itemCount()
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mGroupStarts.last()

    override fun getItemViewType(position: Int): Int = judgeType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layout = when (viewType) {
            TYPE_HEADER -> getHeaderLayout(viewType)
            TYPE_FOOTER -> getFooterLayout(viewType)
            else -> getChildLayout(viewType)
        }
        return BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val groupPosition = getGroupPositionForPosition(position)
        when (judgeType(position)) {
            TYPE_HEADER -> onBindHeaderViewHolder(holder, groupPosition)
            TYPE_FOOTER -> onBindFooterViewHolder(holder, groupPosition)
            else -> {
                holder.itemView.setOnClickListener {
                    // Read at click time, as the holder may have moved since it was bound.
                    val group = getGroupPositionForPosition(holder.bindingAdapterPosition)
                    val child = getChildPositionForPosition(group, holder.bindingAdapterPosition)
                    mOnChildClickListener?.onChildClick(this, holder, group, child)
                }
                onBindChildViewHolder(holder, groupPosition, getChildPositionForPosition(groupPosition, position))
            }
        }
    }

    /**
     * TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD, or -1 past the last item.
     */
    fun judgeType(position: Int): Int {
        val groupPosition = getGroupPositionForPosition(position)
        if (groupPosition == -1) return -1
        val structure = mStructures[groupPosition]
        val offset = position - mGroupStarts[groupPosition]
        return when {
            structure.hasHeader && offset == 0 -> TYPE_HEADER
            structure.hasFooter && offset == structure.itemCount() - 1 -> TYPE_FOOTER
            else -> TYPE_CHILD
        }
    }

    /**
     * The group holding position, or -1 where none does.
     */
    fun getGroupPositionForPosition(position: Int): Int {
        if (position < 0 || position >= itemCount) return -1
        // The last group starting at or before position; an empty group starts where the next does.
        var low = 0
        var high = mStructures.size - 1
        while (low < high) {
            val middle = (low + high + 1) / 2
            if (mGroupStarts[middle] <= position) low = middle else high = middle - 1
        }
        return low
    }

    /**
     * The index among its group's children of the child at position, or -1 where position is not
     * a child of that group.
     */
    fun getChildPositionForPosition(groupPosition: Int, position: Int): Int {
        val structure = mStructures.getOrNull(groupPosition) ?: return -1
        val child = position - mGroupStarts[groupPosition] - if (structure.hasHeader) 1 else 0
        return if (child in 0 until structure.childrenCount) child else -1
    }

    private fun GroupStructure.itemCount(): Int =
        (if (hasHeader) 1 else 0) + childrenCount + (if (hasFooter) 1 else 0)

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_FOOTER = 2
        const val TYPE_CHILD = 3
    }
}
