package com.sybenex.widgetlib.timeSelect.bean

import java.io.Serializable

/**
 * One day, week or month cell. month is 0-based as Calendar.MONTH; day -1 marks a blank padding
 * cell.
 */
class CalendarBean : Serializable {
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var isFuture: Boolean = false
    var isSelected: Boolean = false
    var isToday: Boolean = false
    var startDate: String? = null
    var endDate: String? = null
}
