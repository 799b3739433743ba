/*
 * Converts sp to pixels with the context's display metrics, so the result follows the user's font
 * scale.
 */
package com.gartevia.reddit.utils

import android.content.Context
import android.util.TypedValue

object DensityUtil {
    fun spToPx(sp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
}
