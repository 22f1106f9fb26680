/*
 * Draws a horizontal bar split into colored blocks, each as wide as its BlockBean's share of the
 * total duration, inside rounded corners. The blocks are rendered into an offscreen bitmap.
 * onMeasure creates that bitmap when the size changes and repaints the stored list into it, and
 * setBlockList repaints into it if it already exists. onDraw only copies the bitmap to the screen.
 * One Paint is shared by all three paths, so its transfer mode is set before every use.
 */
package com.sybenex.widgetlib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import androidx.databinding.BindingAdapter

class LinearDistributionView : View {

    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
        }
    }

    private var mBitmap: Bitmap? = null

    var mBlockList: List<BlockBean>? = null
    /**
     * Sum of the durations in the last non-empty list, used as the divisor for each block's width.
     */
    var mTotal: Int = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    fun init(context: Context) {

    }

    public fun setBlockList(blockList: List<BlockBean>) {
        // An empty list returns early, so the previous blocks and total stay in effect.
        if (blockList.isEmpty()) {
            return
        }

        // Reset before summing so that repeated calls do not add onto the old total.
        mTotal = 0
        for (bb in blockList) {
            mTotal += bb.duration
        }

        // The list is kept so that onMeasure draws it again into each new bitmap. The bitmap exists
        // only after the first measure with a non-zero size.
        mBlockList = blockList
        if (mBitmap != null) {
            val canvas = Canvas(mBitmap!!)

            // The rounded rectangle, radius 12, is drawn first as a mask in normal mode. SRC_IN
            // then keeps block pixels only where the mask has alpha, which clips the blocks to the
            // rounded corners.
            mPaint.xfermode = null
            canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), 12f, 12f, mPaint)
            mPaint.xfermode =
                PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

            var posX = 0f
            var posEndX: Float
            for (bb in blockList) {
                // Each block ends at its share of the width. For example, with width 300 and
                // durations 1 and 2 (total 3), the blocks span 0 to 100 and 100 to 300.
                posEndX = posX + width * bb.duration.toFloat() / mTotal
                mPaint.color = bb.color
                canvas.drawRect(posX, 0f, posEndX, height.toFloat(), mPaint)
                posX = posEndX
            }

            // Schedules a redraw so that onDraw copies the updated bitmap to the screen.
            postInvalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getDefaultSize returns the spec size for both EXACTLY and AT_MOST, so wrap_content fills
        // the available space. Only UNSPECIFIED falls back to the suggested minimum.
        val defaultWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val defaultHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)

        setMeasuredDimension(defaultWidth, defaultHeight)

        // The bitmap is made anew whenever the measured size changes, but not at a zero size.
        if (defaultWidth > 0 && defaultHeight > 0
            && (mBitmap?.width != defaultWidth || mBitmap?.height != defaultHeight)) {

            mBitmap = Bitmap.createBitmap(defaultWidth, defaultHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mBitmap!!)

            if (mBlockList != null) {
                mPaint.xfermode = null
                canvas.drawRoundRect(
                    0f, 0f,
                    defaultWidth.toFloat(), defaultHeight.toFloat(),
                    12f, 12f, mPaint
                )
                mPaint.xfermode =
                    PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                var posX = 0f
                var posEndX: Float
                // This is the same drawing as in setBlockList, but it uses the measured size,
                // because width and height may not yet hold the new size during measure.
                for (bb in mBlockList!!) {
                    posEndX = posX + defaultWidth * bb.duration.toFloat() / mTotal
                    mPaint.color = bb.color
                    canvas.drawRect(posX, 0f, posEndX, defaultHeight.toFloat(), mPaint)
                    posX = posEndX
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {

        if (mBitmap != null) {
            // The shared paint is left in SRC_IN by the block drawing, so it is reset before the
            // bitmap is copied to the screen.
            mPaint.xfermode = null
            canvas?.drawBitmap(mBitmap!!, 0f, 0f, mPaint)
        }

        super.onDraw(canvas)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("setBlockList")
        fun setBlockList(view: LinearDistributionView, blockList: List<BlockBean>?) {
            // A null list is ignored, so the view keeps whatever blocks it had.
            if (blockList != null) {
                view.setBlockList(blockList)
            }
        }
    }
}
