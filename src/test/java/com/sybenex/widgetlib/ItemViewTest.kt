/*
 * Checks that ItemView's static setters reach its child views, reading each one back through
 * findViewById. It also checks that a click listener set on the item receives the item itself.
 * JUnit makes a new instance of the class for each test method, so each test gets its own fresh
 * item.
 */
package com.sybenex.widgetlib

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemViewTest {
    private val item = ItemView(RuntimeEnvironment.getApplication())
    private fun text(id: Int) = item.findViewById<TextView>(id)
    private fun image(id: Int) = item.findViewById<ImageView>(id)

    @Test
    fun settersAndAdaptersReachTheirViews() {
        ItemView.setLeftText(item, "Left")
        // A null text after a set leaves the earlier text in place.
        ItemView.setLeftText(item, null)
        assertEquals("Left", text(R.id.tv_left_text).text.toString())
        ItemView.setRightText(item, "Right")
        ItemView.setRightTextColor(item, Color.RED)
        assertEquals("Right", text(R.id.tv_right_text).text.toString())
        assertEquals(Color.RED, text(R.id.tv_right_text).currentTextColor)

        // The red point starts hidden as GONE until it is set visible.
        assertEquals(View.GONE, item.findViewById<View>(R.id.view_red_point).visibility)
        ItemView.setRedPointVisibility(item, View.VISIBLE)
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.view_red_point).visibility)

        // The left image view starts GONE. Setting a left image makes it visible, and
        // showLeftImg(false) hides it again.
        assertEquals(View.GONE, image(R.id.iv_left_img).visibility)
        val left = ColorDrawable(Color.BLUE)
        ItemView.setLeftImgRes(item, left)
        assertEquals(View.VISIBLE, image(R.id.iv_left_img).visibility)
        // The exact drawable passed in is the one shown.
        assertSame(left, image(R.id.iv_left_img).drawable)
        ItemView.showLeftImg(item, false)
        assertEquals(View.GONE, image(R.id.iv_left_img).visibility)
        val right = ColorDrawable(Color.GREEN)
        ItemView.setRightImgRes(item, right)
        assertSame(right, image(R.id.iv_right).drawable)
    }

    @Test
    fun clickListenerGetsTheClick() {
        var clicked: View? = null
        // The listener gets the clicked view, which is the item itself rather than one of its
        // children.
        item.setOnItemClickListener { clicked = it }
        item.performClick()
        assertSame(item, clicked)
    }
}
