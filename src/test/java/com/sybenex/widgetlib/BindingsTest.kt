/*
 * Checks that the generated view bindings inflate their layouts, and that each bound field is the
 * very view object found by its id in the inflated root.
 */
package com.sybenex.widgetlib

import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.sybenex.widgetlib.databinding.ItemViewBinding
import com.sybenex.widgetlib.databinding.LayoutTwoButtonBinding

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun bindingsInflateAndBindTheirLayouts() {
        val item = ItemViewBinding.inflate(inflater)
        // assertSame demands identity, so a field must be the view in the tree and not an equal
        // copy.
        assertSame(item.tvLeftText, item.root.findViewById(R.id.tv_left_text))
        assertSame(item.viewRedPoint, item.root.findViewById(R.id.view_red_point))
        assertSame(item.ivRight, item.root.findViewById(R.id.iv_right))
        val twoButton = LayoutTwoButtonBinding.inflate(inflater)
        // The root view is itself bound as conRoot, so both fields hold one object.
        assertSame(twoButton.root, twoButton.conRoot)
        assertSame(twoButton.btnBottom, twoButton.root.findViewById(R.id.btn_bottom))
        // View does not override equals, so this assertEquals checks identity just as assertSame
        // does.
        assertEquals(twoButton.btnTop, twoButton.root.findViewById(R.id.btn_top))
    }
}
