/*
 * Schedules a later requestLayout on the view's message queue.
 */
package com.gartevia.reddit.ext

import android.view.View

/** Lays the view out again after [delayMillis], once its late-bound content has a size. */
fun View.requestLayoutWithDelay(delayMillis: Long) {
    postDelayed({ requestLayout() }, delayMillis)
}
