/*
 * Checks that LinearDistributionView draws its blocks as side-by-side colour runs, each as wide as
 * its share of the blocks' summed numbers, on a 400 x 40 view drawn into a real bitmap. The tests
 * cover setting the list before measuring and measuring again at other sizes. They also cover
 * keeping the last drawing when the view is handed an empty or null list.
 */
package com.sybenex.widgetlib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinearDistributionViewTest {
    private val view = LinearDistributionView(RuntimeEnvironment.getApplication())

    private fun measure() {
        view.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 40)
    }

    /** The colours at x 50, 98, 102 and 350 on the middle line. */
    private fun drawn(): List<Int> {
        val bitmap = Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // With shares 1 and 3 over 400 px the boundary is at x 100, so 98 and 102 fall on either
        // side of it and 50 and 350 lie well inside each run.
        return listOf(50, 98, 102, 350).map { bitmap.getPixel(it, 20) }
    }

    @Test
    fun listSetBeforeMeasureIsDrawnInProportion() {
        view.setBlockList(listOf(BlockBean(Color.RED, 1), BlockBean(Color.BLUE, 3)))
        measure()
        // Red takes 1/4 of 400, which is x 0..100; blue takes the remaining 300.
        assertEquals(listOf(Color.RED, Color.RED, Color.BLUE, Color.BLUE), drawn())
    }

    @Test
    fun laterMeasureAtAnotherSizeRedrawsTheList() {
        view.setBlockList(listOf(BlockBean(Color.RED, 1), BlockBean(Color.BLUE, 3)))
        // A scrolling parent's first pass leaves the height unspecified, then a narrower pass follows.
        view.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY))
        // The final pass at 400 x 40 must still draw the list set before the earlier passes, not a
        // state left from the 200-wide pass.
        measure()
        assertEquals(listOf(Color.RED, Color.RED, Color.BLUE, Color.BLUE), drawn())
    }

    @Test
    fun emptyOrNullListKeepsTheLastDrawing() {
        measure()
        // Shares 3 and 1 of 400 px put the boundary at x 300, so x 50, 98 and 102 are green and x
        // 350 is red.
        LinearDistributionView.setBlockList(view, listOf(BlockBean(Color.GREEN, 3), BlockBean(Color.RED, 1)))
        val expected = listOf(Color.GREEN, Color.GREEN, Color.GREEN, Color.RED)
        assertEquals(expected, drawn())
        // Neither an empty list nor a null passed through the static setter replaces the blocks
        // already drawn.
        view.setBlockList(emptyList())
        LinearDistributionView.setBlockList(view, null)
        assertEquals(expected, drawn())
    }
}
