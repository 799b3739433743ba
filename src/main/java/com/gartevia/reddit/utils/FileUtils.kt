/*
 * Formats millisecond times in the default time zone. Locale.US keeps the digits ASCII, and a new
 * SimpleDateFormat per call means no formatter is shared.
 */
package com.gartevia.reddit.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {
    /** The stamp in saved file names, e.g. 20240131-235959. */
    fun formatTimeStamp(millis: Long): String =
        SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date(millis))
}
