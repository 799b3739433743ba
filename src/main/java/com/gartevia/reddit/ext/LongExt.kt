/*
 * Formats epoch timestamps for display: formatDate and timeAgo take seconds, formatFullDate takes
 * milliseconds, and both formatters use the default locale and time zone.
 */
package com.gartevia.reddit.ext

import java.text.SimpleDateFormat
import java.util.Date

fun Long.formatDate(): String {
    val date = Date(this * 1000)
    return SimpleDateFormat("MM-dd").format(date)
}

fun Long.formatFullDate(): String {
    val date = Date(this)
    return SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
}

fun Long.timeAgo(): String {
    val curTime = System.currentTimeMillis()
    // Scales seconds to milliseconds for the subtraction, then divides back, leaving elapsed
    // seconds.
    val diffTime = (curTime - this * 1000) / 1000
    val units = listOf(
        60L to "s",
        60L to "m",
        24L to "h",
        30L to "d",
        12L to "mo",
        Long.MAX_VALUE to "y"
    )
    var value = diffTime
    var unitName = units[0].second  // initialize with the smallest unit
    // Divides by each unit size until the value fits; 7200 seconds becomes 120, then 2, and 2 < 24
    // gives "2h".
    for ((unitValue, unitChar) in units) {
        if (value < unitValue) {
            unitName = unitChar
            break
        }
        value /= unitValue  // not needed for the last unit
    }
    return "$value$unitName"
}
