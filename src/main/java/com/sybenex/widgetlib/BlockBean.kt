/*
 * Holds a mutable color and duration pair as one value.
 */
package com.sybenex.widgetlib

data class BlockBean(
    var color: Int,
    var duration: Int,
)
