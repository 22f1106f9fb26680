/*
 * Shows a view with two stacked buttons whose text, colours, backgrounds, enabled state and
 * whether the bottom button shows are read from the twoButton XML attributes and can be changed
 * later through the setters. On construction the layout is inflated, the attributes are copied
 * into the private fields, and initView pushes those fields onto the buttons and wires the click
 * handlers. Each click is forwarded to a listener only when ClickUtil.isFastClick() returns true
 * and a listener is set. Whenever the bottom button's visibility changes, drawViewPosition must
 * run afterwards so the top button's bottom margin matches.
 */
package com.sybenex.widgetlib

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible

class TwoButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var mTopText: String? = null
    private var mBottomText: String? = null
    private var mTopBtnClickListener: OnTopBtnClickListener? = null
    private var mBottomClickListener: OnBottomClickListener? = null
    private var mTopTextColor = 0
    private var mBottomTextColor = 0

    private var isShowBottomBtn = true
    private var mTopBtnBackGround: Drawable? = null
    private var mBottomBtnBackGround: Drawable? = null

    private var mTopTextSize = 0f
    private var mBottomTextSize = 0f

    private var mTopBtnEnable = true
    private var mBottomBtnEnable = true

    /**
     * The order matters: the layout must be inflated before any findViewById, and initProperty
     * must fill the fields before initView copies them onto the buttons.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_two_button, this)
        initProperty(context, attrs)
        initView()
    }

    private fun initView() {
        findViewById<AppCompatButton>(R.id.btn_top).run {
            text = mTopText
            setTextColor(mTopTextColor)
            // A null drawable leaves whatever background the inflated layout already gives the
            // button.
            if (mTopBtnBackGround != null) background = mTopBtnBackGround
            isEnabled = mTopBtnEnable
        }

        findViewById<AppCompatButton>(R.id.btn_bottom).run {
            text = mBottomText
            setTextColor(mBottomTextColor)
            isEnabled = mBottomBtnEnable
            if (mBottomBtnBackGround != null) background = mBottomBtnBackGround
        }

        // The listener field is read at click time, so a listener set later through
        // setOnTopBtnClick still takes effect, and setting null silently disables forwarding.
        findViewById<AppCompatButton>(R.id.btn_top).setOnClickListener { v: View? ->
            if (ClickUtil.isFastClick()) {
                if (mTopBtnClickListener != null) {
                    mTopBtnClickListener!!.onClick(v)
                }
            }
        }

        findViewById<AppCompatButton>(R.id.btn_bottom).setOnClickListener { v: View? ->
            if (ClickUtil.isFastClick()) {
                if (mBottomClickListener != null) {
                    mBottomClickListener!!.onClick(v)
                }
            }
        }

        // drawViewPosition reads this visibility, so it has to be set first.
        findViewById<AppCompatButton>(R.id.btn_bottom).visibility =
            if (isShowBottomBtn) VISIBLE else GONE

        drawViewPosition()
    }

    /**
     * The current constraints of con_root are cloned, so only the top button's bottom margin
     * changes: 30px with the bottom button shown, 0 without. ConstraintSet margins are in pixels.
     */
    private fun drawViewPosition() {
        val set = ConstraintSet()
        set.clone(findViewById<ConstraintLayout>(R.id.con_root))
        if (findViewById<AppCompatButton>(R.id.btn_bottom).isVisible) {
            set.setMargin(R.id.btn_top, ConstraintSet.BOTTOM, 30)
        } else {
            set.setMargin(R.id.btn_top, ConstraintSet.BOTTOM, 0)
        }
        set.applyTo(findViewById<ConstraintLayout>(R.id.con_root))
    }

    /**
     * Unset colours fall back to white for the top text and primary_F80 for the bottom; both
     * buttons default to enabled, and the bottom button defaults to shown.
     */
    private fun initProperty(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.twoButton).run {
            mTopText = getString(R.styleable.twoButton_topText)
            mBottomText = getString(R.styleable.twoButton_bottomText)
            mTopTextColor =
                getColor(R.styleable.twoButton_topTextColor, context.getColor(android.R.color.white))
            mBottomTextColor = getColor(
                R.styleable.twoButton_bottomTextColor,
                context.getColor(R.color.primary_F80)
            )
            isShowBottomBtn = getBoolean(R.styleable.twoButton_showBottom, true)
            mTopBtnBackGround = getDrawable(R.styleable.twoButton_topBtnBackGround)
            mBottomBtnBackGround = getDrawable(R.styleable.twoButton_bottomBtnBackGround)
            mTopBtnEnable = getBoolean(R.styleable.twoButton_topBtnEnable, true)
            mBottomBtnEnable = getBoolean(R.styleable.twoButton_bottomBtnEnable, true)
            // The TypedArray is recycled once every value has been copied out; no getter may be
            // called on it after this.
            recycle()
        }
    }

    /**
     * Hiding uses GONE, so the bottom button takes no space and the top button's bottom margin
     * drops to 0.
     */
    fun setShowBottom(isShowBottomBtn: Boolean) {
        this.isShowBottomBtn = isShowBottomBtn
        findViewById<AppCompatButton>(R.id.btn_bottom).visibility =
            if (isShowBottomBtn) VISIBLE else GONE
        drawViewPosition()
    }

    /**
     * Both the field and the button are updated, keeping them in step.
     */
    fun setTopText(mTopText: String) {
        this.mTopText = mTopText
        findViewById<AppCompatButton>(R.id.btn_top).text = mTopText
    }

    fun setBottomText(mBottomText: String) {
        this.mBottomText = mBottomText
        findViewById<AppCompatButton>(R.id.btn_bottom).text = mBottomText
    }

    fun setTopBtnEnable(topBtnEnable: Boolean) {
        mTopBtnEnable = topBtnEnable
        findViewById<AppCompatButton>(R.id.btn_top).isEnabled = topBtnEnable
        // Unlike the bottom button, the top button's selected state follows its enabled state, so
        // a selector background can react to either.
        findViewById<AppCompatButton>(R.id.btn_top).isSelected = topBtnEnable
    }

    fun setBottomBtnEnable(bottomBtnEnable: Boolean) {
        mBottomBtnEnable = bottomBtnEnable
        findViewById<AppCompatButton>(R.id.btn_bottom).isEnabled = bottomBtnEnable
    }

    fun setOnTopBtnClick(topBtnClickListener: OnTopBtnClickListener?) {
        mTopBtnClickListener = topBtnClickListener
    }

    fun setOnBottomClick(bottomClickListener: OnBottomClickListener?) {
        mBottomClickListener = bottomClickListener
    }

    interface OnTopBtnClickListener {
        fun onClick(view: View?)
    }

    interface OnBottomClickListener {
        fun onClick(view: View?)
    }
}
