/*
 * Serves as a RecyclerView holder that looks up item child views by id, caches them in a
 * SparseArray and offers chainable setters for text, colour, size, images, backgrounds and
 * visibility. Each setter goes through get, so a view is searched for with findViewById once and
 * then served from the cache, and each setter returns the holder so calls can be chained.
 */
package com.sybenex.widgetlib.timeSelect.base

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Passing a null itemView throws at construction because of the non-null assertion.
 */
class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    private val mViews: SparseArray<View?> = SparseArray()

    /**
     * This returns null when the item view was not inflated or bound through data binding.
     */
    fun <T : ViewDataBinding?> getBinding(): T? {
        return DataBindingUtil.getBinding(itemView)
    }

    /**
     * When findViewById finds nothing, null is cached, and the view == null check makes the lookup
     * repeat on the next call. The cast is unchecked, so a wrong T fails only where the result is
     * used.
     */
    operator fun <T : View?> get(viewId: Int): T? {
        var view = mViews[viewId]
        if (view == null) {
            view = itemView.findViewById(viewId)
            mViews.put(viewId, view)
        }
        return view as T?
    }

    /**
     * Every setter asserts the view exists, so an id missing from the item layout throws.
     */
    fun setText(viewId: Int, text: String?): BaseViewHolder {
        val tv = get<TextView>(viewId)
        tv!!.text = text
        return this
    }

    fun setText(viewId: Int, textRes: Int): BaseViewHolder {
        val tv = get<TextView>(viewId)
        tv!!.setText(textRes)
        return this
    }

    fun setTextColor(viewId: Int, textColor: Int): BaseViewHolder {
        val view = get<TextView>(viewId)
        view!!.setTextColor(textColor)
        return this
    }

    fun setTextSize(viewId: Int, size: Int): BaseViewHolder {
        val view = get<TextView>(viewId)
        // The TextView textSize property treats the value as scaled pixels (sp); for example, 14
        // means 14sp.
        view!!.textSize = size.toFloat()
        return this
    }

    fun setImageResource(viewId: Int, resId: Int): BaseViewHolder {
        val view = get<ImageView>(viewId)
        view!!.setImageResource(resId)
        return this
    }

    fun setImageBitmap(viewId: Int, bitmap: Bitmap?): BaseViewHolder {
        val view = get<ImageView>(viewId)
        view!!.setImageBitmap(bitmap)
        return this
    }

    fun setImageDrawable(viewId: Int, drawable: Drawable?): BaseViewHolder {
        val view = get<ImageView>(viewId)
        view!!.setImageDrawable(drawable)
        return this
    }

    fun setBackgroundColor(viewId: Int, color: Int): BaseViewHolder {
        val view = get<View>(viewId)
        view!!.setBackgroundColor(color)
        return this
    }

    fun setBackgroundRes(viewId: Int, backgroundRes: Int): BaseViewHolder {
        val view = get<View>(viewId)
        view!!.setBackgroundResource(backgroundRes)
        return this
    }

    /**
     * False maps to GONE rather than INVISIBLE, so the hidden view also gives up its space.
     */
    fun setVisible(viewId: Int, visible: Boolean): BaseViewHolder {
        val view = get<View>(viewId)
        view!!.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Takes a raw View visibility constant such as View.INVISIBLE.
     */
    fun setVisible(viewId: Int, visible: Int): BaseViewHolder {
        val view = get<View>(viewId)
        view!!.visibility = visible
        return this
    }
}
