package com.sybenex.widgetlib

object ClickUtil {

    private var lastClickTime: Long = 0
    private const val MIN_CLICK_DELAY_TIME = 300

    // Returns true when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call
    fun isFastClick(): Boolean {
        var flag = false
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true
        }
        // This is updated on every call, so calls at 0, 200 and 400 ms return true, false, false.
        lastClickTime = curClickTime
        return flag
    }
}
