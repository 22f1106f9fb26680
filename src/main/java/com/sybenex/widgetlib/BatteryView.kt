/*
 * Draws a battery gauge made of a frame bitmap, a horizontal fill bar sized by a 0–100 charge
 * level, and an optional charging icon. Both bitmaps are built from drawables on the first init
 * and kept in the companion object, so every later instance shares them. onMeasure sets the
 * destination rect, the bar's vertical band and its fixed edge. onDraw then moves the other edge
 * to match the current level. Setting mPower or mCharging, directly or through the two
 * data-binding adapters, stores the value and queues a redraw.
 */
package com.sybenex.widgetlib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import java.util.Locale

class BatteryView : View {

    private lateinit var mPaint: Paint
    private lateinit var mRectSrcFrame: Rect
    private lateinit var mRectSrcCharge: Rect
    private lateinit var mRectDst: Rect
    private lateinit var mRectPower: RectF
    private var mColorNormal: Int = 0
    private var mColorRed: Int = 0
    /**
     * Clamped into 0..100, so 150 stores 100 and -5 stores 0; postInvalidate queues a redraw and
     * may be called off the UI thread.
     */
    var mPower = 0
        set(power) {
            var clampedPower = power
            if (clampedPower < 0) {
                clampedPower = 0
            } else if (clampedPower > 100) {
                clampedPower = 100
            }
            field = clampedPower
            postInvalidate()
        }
    var mCharging = false
        set(charging) {
            field = charging
            postInvalidate()
        }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The bitmaps are static, so only the first view created loads them and later instances
        // reuse them.
        if (null == mFrame) {
            mFrame = getBitmapFromVectorDrawable(context, R.drawable.icon_battery_frame_new)
        }
        if (null == mChargeIcon) {
            mChargeIcon = getBitmapFromVectorDrawable(context, R.drawable.icon_battery_in)
        }
        mPaint = Paint()
        mRectSrcFrame = Rect(0, 0, mFrame!!.width, mFrame!!.height)
        mRectSrcCharge = Rect(0, 0, mChargeIcon!!.width, mChargeIcon!!.height)
        // width and height are still 0 before layout; onMeasure later fills in the real right and
        // bottom values.
        mRectDst = Rect(0, 0, width, height)
        mRectPower = RectF(0f, 0f, width.toFloat(), height.toFloat())
        mColorNormal = context.getColor(R.color.color_616161)
        mColorRed = context.getColor(R.color.color_FF0000)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val h = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(w, h)
        mRectDst.right = w
        mRectDst.bottom = h
        Log.i("battery", "h:$h  w:$w")
        // The bar takes the middle third of the height; with h=30 it runs from top 10 to bottom
        // 20.
        mRectPower.top = 1 * h / 3f
        mRectPower.bottom = 2 * h / 3f

        // Both branches set left to w/12 and right to 10w/12; onDraw later overwrites one of these
        // edges depending on direction.
        if (isRTL()) {
            mRectPower.right = (w * 10 / 12f)
            mRectPower.left = (w * 1 / 12f)
        } else {
            mRectPower.left = (w * 1 / 12f)
            mRectPower.right = (w * 10 / 12f)
        }
        Log.i("battery", "mRectPower:$mRectPower")
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (null != mFrame) {
            canvas?.drawBitmap(mFrame!!, mRectSrcFrame, mRectDst, mPaint)
        }
        // At 0 only the frame is drawn, with no bar and no charging icon.
        if (mPower <= 0) {
            return
        }

        // Levels below 20 draw red, and 20 or above draw the normal color.
        if (mPower >= LOW_POWER_LIMIT) {
            mPaint.color = mColorNormal
        } else {
            mPaint.color = mColorRed
        }
        // The fill edge moves from 1/12 of the width (0%) to 10/12 (100%), in RTL from 10/12 to 1/12
        if (isRTL()) {
            // With width 120 and power 50, left = 120*(10-4.5)/12 = 55 while right stays 100; at
            // power 100, left reaches 10.
            mRectPower.left = (width * (10 - 0.09f * mPower) / 12)
        } else {
            // With width 120 and power 50, right = 120*(1+4.5)/12 = 55 while left stays 10.
            mRectPower.right = (width * (1 + 0.09f * mPower) / 12)
        }
        canvas?.drawRect(mRectPower, mPaint)
        //图标
        if (mCharging && null != mChargeIcon) {
            // The icon is stretched over the whole view, the same way as the frame.
            canvas?.drawBitmap(mChargeIcon!!, mRectSrcCharge, mRectDst, mPaint)
        }
    }

    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)

        // The bitmap takes the drawable's intrinsic size, and the drawable is then stretched to
        // fill that canvas.
        val bitmap = Bitmap.createBitmap(
            drawable?.intrinsicWidth ?: width,
            drawable?.intrinsicHeight ?: height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)
        return bitmap
    }

    /**
     * Direction comes from the default locale, not from the view's own layout direction.
     */
    private fun isRTL(): Boolean {
        val direction = TextUtilsCompat
            .getLayoutDirectionFromLocale(Locale.getDefault())
        return direction == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    companion object {
        const val LOW_POWER_LIMIT = 20
        private var mFrame: Bitmap? = null
        private var mChargeIcon: Bitmap? = null

        @JvmStatic
        @BindingAdapter("setPower")
        fun setPower(view: BatteryView, power: Int) {
            // Reached through the setPower binding attribute and passes through the clamping
            // setter.
            view.mPower = power
        }

        @JvmStatic
        @BindingAdapter("isCharge")
        fun isCharge(view: BatteryView, charge: Boolean) {
            view.mCharging = charge
        }
    }
}
