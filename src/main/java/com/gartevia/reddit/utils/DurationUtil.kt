/*
 * Formats media durations as clock-style labels.
 */
package com.gartevia.reddit.utils

object DurationUtil {
    /** A video length in milliseconds as "m:ss", or "h:mm:ss" from an hour on. */
    fun formatVideoDuration(durationMillis: Long): String {
        // Sub-second remainders are dropped and negatives become 0. For example, 3725400 ms is
        // 3725 s, giving "1:02:05", while 65000 ms gives "1:05".
        val totalSeconds = (durationMillis / 1000).coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
    }
}
