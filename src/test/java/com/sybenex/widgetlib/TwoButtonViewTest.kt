/*
 * Checks TwoButtonView built from a Robolectric attribute set, as XML inflation would supply it.
 * The custom attributes are expected to set the buttons' text, colour, enabled state and the
 * bottom button's visibility, and the layout to leave a gap between the two buttons. The click
 * test checks that each listener fires and that a second click within 300 ms is dropped.
 */
package com.sybenex.widgetlib

import android.graphics.Color
import android.view.View
import android.view.View.MeasureSpec
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TwoButtonViewTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds the view from pairs of attribute id and string value; with no pairs, every attribute
     * takes its default.
     */
    private fun view(vararg attrs: Pair<Int, String>): TwoButtonView {
        val builder = Robolectric.buildAttributeSet()
        attrs.forEach { builder.addAttribute(it.first, it.second) }
        return TwoButtonView(context, builder.build())
    }

    @Test
    fun xmlAttributesReachTheButtons() {
        val view = view(
            R.attr.topText to "Save", R.attr.bottomText to "Skip", R.attr.topTextColor to "#0000FF",
            R.attr.topBtnEnable to "false", R.attr.bottomBtnEnable to "true"
        )
        val top = view.findViewById<Button>(R.id.btn_top)
        val bottom = view.findViewById<Button>(R.id.btn_bottom)
        assertEquals("Save", top.text.toString())
        assertEquals("Skip", bottom.text.toString())
        assertEquals(Color.BLUE, top.currentTextColor)
        // No bottom colour is given, so the bottom button falls back to the primary_F80 colour
        // resource.
        assertEquals(context.getColor(R.color.primary_F80), bottom.currentTextColor)
        assertFalse(top.isEnabled)
        assertTrue(bottom.isEnabled)
        assertEquals(View.VISIBLE, bottom.visibility)

        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, 300, view.measuredHeight)
        // Laid out 300 px wide with an unspecified height, the bottom button's top sits 30 px
        // below the top button's bottom.
        assertEquals(30, bottom.top - top.bottom)

        // showBottom false hides the bottom button as GONE, yet the top button must still measure
        // with a height above zero.
        val hidden = view(R.attr.showBottom to "false")
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.btn_bottom).visibility)
        hidden.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertTrue(hidden.findViewById<View>(R.id.btn_top).measuredHeight > 0)
    }

    @Test
    fun clicksReachTheirListenersButNotTwiceWithin300ms() {
        val view = view()
        var topClicks = 0
        var bottomClicks = 0
        view.setOnTopBtnClick(object : TwoButtonView.OnTopBtnClickListener {
            override fun onClick(view: View?) { topClicks++ }
        })
        view.setOnBottomClick(object : TwoButtonView.OnBottomClickListener {
            override fun onClick(view: View?) { bottomClicks++ }
        })
        // ClickUtil keeps the time of the last click across calls.
        Thread.sleep(350)
        view.findViewById<View>(R.id.btn_top).performClick()
        // The second, immediate click falls inside the window and is ignored, so the count stays
        // 1.
        view.findViewById<View>(R.id.btn_top).performClick()
        assertEquals(1, topClicks)
        // The last-click time is shared across both buttons too, so the bottom click also has to
        // wait out the window.
        Thread.sleep(350)
        view.findViewById<View>(R.id.btn_bottom).performClick()
        assertEquals(1, bottomClicks)
    }
}
