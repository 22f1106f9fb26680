/*
 * Mutable value holding a group's header and footer flags and child count.
 */
package com.sybenex.widgetlib.timeSelect.bean

data class GroupStructure(var hasHeader:Boolean, var hasFooter:Boolean, var childrenCount:Int)
