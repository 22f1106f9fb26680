/*
 * Serializable holder pairing a group's title with its day beans.
 */
package com.sybenex.widgetlib.timeSelect.bean

import java.io.Serializable

class CalendarGroup: Serializable {
    var title:String? = null
    var calendarBeanList:List<CalendarBean>? = null

}
