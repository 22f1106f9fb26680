/*
 * Provides a list-row widget that inflates its own layout (left text and icon, right text and
 * icon, and a red dot) and pushes each property value straight into the matching child view. The
 * companion binding adapters route data-binding layout attributes through those same property
 * setters, so XML attributes and code assignments have the same effects.
 */
package com.sybenex.widgetlib

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter

class ItemView : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Passing this as the root attaches the inflated children directly to this FrameLayout,
        // which is what lets every setter find them by id.
        LayoutInflater.from(context).inflate(R.layout.item_view, this)
    }

    /**
     * Wraps the Kotlin lambda in a standard listener, so it replaces any click listener set
     * earlier with setOnClickListener.
     */
    fun setOnItemClickListener(click: (view: View) -> Unit) {
        setOnClickListener {
            click.invoke(it)
        }
    }

    //左侧文字
    var leftText: String? = null
        set(value) {
            field = value
            // The child is looked up again on each assignment; nothing is cached between calls.
            findViewById<TextView>(R.id.tv_left_text).text = value
        }

    //左侧图标
    var leftImgResDrawable: Drawable? = null
        set(value) {
            // Assigning any drawable, even null, also makes the left icon visible; to hide it, set
            // showLeftImage to false after the drawable.
            showLeftImage = true
            field = value
            findViewById<ImageView>(R.id.iv_left_img).setImageDrawable(value)
        }
    var showLeftImage: Boolean = false
        set(value) {
            field = value
            // False gives GONE, so the hidden icon takes no space in the row.
            findViewById<ImageView>(R.id.iv_left_img).visibility =
                if (showLeftImage) View.VISIBLE else View.GONE
        }

    //右测文字
    var rightText: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_right_text).text = value
        }

    //右侧图标
    var rightImgResDrawable: Drawable? = null
        set(value) {
            field = value
            findViewById<ImageView>(R.id.iv_right).setImageDrawable(value)
        }

    //右测文字颜色
    var rightTextColor: Int = Color.TRANSPARENT
        set(value) {
            // Transparent is only the stored default: the setter does not run at construction, so
            // the text view keeps its layout color until this is assigned.
            field = value
            findViewById<TextView>(R.id.tv_right_text).setTextColor(value)
        }

    companion object {
        @BindingAdapter("red_point_visibility")
        @JvmStatic
        fun setRedPointVisibility(itemView: ItemView, visibility: Int) {
            // The value is passed through unchanged as a View visibility constant (VISIBLE,
            // INVISIBLE or GONE) and is not kept in any property.
            itemView.findViewById<View>(R.id.view_red_point).visibility = visibility
        }

        @BindingAdapter("left_text")
        @JvmStatic
        fun setLeftText(itemView: ItemView, msg: String?) {
            // A null value leaves the previous text in place rather than clearing it.
            if (msg == null) return
            itemView.leftText = msg
        }

        @BindingAdapter("left_img_res")
        @JvmStatic
        fun setLeftImgRes(itemView: ItemView, drawable: Drawable) {
            // Goes through the property setter, so binding a drawable also shows the left icon.
            itemView.leftImgResDrawable = drawable
        }

        @BindingAdapter("right_text")
        @JvmStatic
        fun setRightText(itemView: ItemView, msg: String) {
            itemView.rightText = msg
        }

        @BindingAdapter("right_text_color")
        @JvmStatic
        fun setRightTextColor(itemView: ItemView, @ColorInt color: Int) {
            itemView.rightTextColor = color
        }

        @BindingAdapter("right_img_res")
        @JvmStatic
        fun setRightImgRes(itemView: ItemView, drawable: Drawable) {
            itemView.rightImgResDrawable = drawable
        }

        @BindingAdapter("show_left_img")
        @JvmStatic
        fun showLeftImg(itemView: ItemView, showLeftImg: Boolean = false) {
            // The default of false applies only to Kotlin callers that leave out the argument.
            itemView.showLeftImage = showLeftImg
        }


    }
}
