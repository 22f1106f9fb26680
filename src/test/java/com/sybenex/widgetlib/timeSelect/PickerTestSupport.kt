package com.sybenex.widgetlib.timeSelect

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.widgetlib.timeSelect.base.GroupedRecyclerViewAdapter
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

fun tapBack(toolbar: Toolbar) {
    (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
}

fun drawableRes(view: View?): Int = shadowOf((view as android.widget.ImageView).drawable).createdFromResId
