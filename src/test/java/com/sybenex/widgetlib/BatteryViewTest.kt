/*
 * Checks BatteryView under Robolectric with native graphics, so pixels read back are really drawn.
 * Power is expected to be clamped to 0..100, and the fill to follow power: grey at or above
 * LOW_POWER_LIMIT and red below it, with the charge icon painted over the bar. draw builds a fresh
 * view for each case and sets power and charging through the static setters. It then measures,
 * lays out and draws the view, so each bitmap reflects only that call's settings.
 */
package com.sybenex.widgetlib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BatteryViewTest {
    /**
     * The colour expected wherever the bar is not filled; every empty-side check compares against
     * it.
     */
    private val frame = 0xFFE0E0E0.toInt()

    /** A 120 x 60 view: the bar runs from x 10 (0%) to x 100 (100%) over y 20..40. */
    private fun draw(power: Int, charging: Boolean = false): Bitmap {
        val view = BatteryView(RuntimeEnvironment.getApplication())
        BatteryView.setPower(view, power)
        BatteryView.isCharge(view, charging)
        view.measure(MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY))
        view.layout(0, 0, 120, 60)
        val bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun powerIsClampedToPercent() {
        val view = BatteryView(RuntimeEnvironment.getApplication())
        // Assigning the field directly also clamps, so the clamp sits on the property itself and
        // not only in BatteryView.setPower.
        view.mPower = 150
        assertEquals(100, view.mPower)
        BatteryView.setPower(view, -5)
        assertEquals(0, view.mPower)
        BatteryView.setPower(view, 42)
        assertEquals(42, view.mPower)
    }

    @Test
    fun fillFollowsPowerInGreyOrRed() {
        // At 50 the edge is at 120 * 5.5 / 12 = 55.
        val half = draw(50)
        // x 50 lies left of the edge at 55, so it is fill, while x 60 lies right of it.
        assertEquals(0xFF616161.toInt(), half.getPixel(50, 30))
        assertEquals(frame, half.getPixel(60, 30))
        // y 10 is above the bar's 20..40 band, so it keeps the frame colour even left of the edge.
        assertEquals(frame, half.getPixel(50, 10))
        // At 19 the edge is at 120 * 2.71 / 12 = 27.1.
        val low = draw(BatteryView.LOW_POWER_LIMIT - 1)
        assertEquals(0xFFFF0000.toInt(), low.getPixel(25, 30))
        assertEquals(frame, low.getPixel(30, 30))
        // At exactly the limit the fill is grey again, so red starts only below LOW_POWER_LIMIT.
        assertEquals(0xFF616161.toInt(), draw(BatteryView.LOW_POWER_LIMIT).getPixel(25, 30))
        // At 0 there is no fill, so even x 15, near the bar's start at x 10, shows the frame
        // colour.
        assertEquals(frame, draw(0).getPixel(15, 30))
    }

    @Test
    fun chargeIconIsDrawnOverTheBar() {
        assertEquals(0xFF616161.toInt(), draw(100).getPixel(60, 30))
        // At full power the same pixel turns from grey to yellow only when charging, so the icon
        // is drawn after the fill.
        assertEquals(0xFFFFD600.toInt(), draw(100, charging = true).getPixel(60, 30))
    }
}
