/*
 * Holds a mutable start and end Date pair as one value.
 */
package com.syretro.nebula.devices.modulewatch.view.timeSelect.bean

import java.util.Date

data class CalendarDateRange(var startDate: Date, var endDate: Date)
