package com.sybenex.widgetlib.timeSelect

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.widgetlib.timeSelect.base.GroupedRecyclerViewAdapter
import com.sybenex.widgetlib.timeSelect.bean.CalendarBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Starts a picker as a host app does, with the selection extras when given. */
fun <T : Activity> startPicker(type: Class<T>, selected: Calendar? = null): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), type)
    if (selected != null) {
        intent.putExtra("year_selected", selected[Calendar.YEAR])
        intent.putExtra("month_selected", selected[Calendar.MONTH])
        intent.putExtra("day_selected", selected[Calendar.DAY_OF_MONTH])
    }
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The laid-out children of a grouped list, each with its group and child index (-1 off a child). */
fun laidOut(list: RecyclerView): List<Triple<View, Int, Int>> {
    val adapter = list.adapter as GroupedRecyclerViewAdapter
    return (0 until list.childCount).map { list.getChildAt(it) }.map { view ->
        val position = list.getChildAdapterPosition(view)
        val group = adapter.getGroupPositionForPosition(position)
        Triple(view, group, adapter.getChildPositionForPosition(group, position))
    }
}

/** The laid-out child cells of a grouped list with their beans, read through the adapter's getChild. */
fun cells(list: RecyclerView, getChild: (Int, Int) -> CalendarBean?): List<Pair<View, CalendarBean>> =
    laidOut(list).filter { it.third != -1 }.map { it.first to getChild(it.second, it.third)!! }

/** The picker finished with RESULT_OK and these extras. */
fun assertReturned(activity: Activity, vararg extras: Pair<String, Int>) {
    assertTrue(activity.isFinishing)
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    extras.forEach { assertEquals(it.first, it.second, shadowOf(activity).resultIntent.getIntExtra(it.first, -1)) }
}

fun tapBack(toolbar: Toolbar) {
    (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
}

fun drawableRes(view: View?): Int = shadowOf((view as android.widget.ImageView).drawable).createdFromResId
