/*
 * Formats integers for display as comma-grouped or abbreviated text.
 */
package com.gartevia.reddit.ext

fun Int.formatDecimalSeparator(): String {
    // Example: 1234567 reversed is 7654321, which is chunked to 765,432,1, then joined and
    // reversed back to 1,234,567.
    this.toString()
        .reversed()
        .chunked(3)
        .joinToString(",")
        .reversed()
        .apply {
            return this
        }
}

fun Int.formatBigNumber() =
    if (this < 1000) {
        "$this"
    } else if (this < 1000_000) {
        "${String.format("%.1f", (this / 1000.toFloat()))}K"
    } else if (this < 1000_000_000) {
        "${String.format("%.1f", (this / 1000_000.toFloat()))}M"
    } else {
        "${String.format("%.1f", (this / 1000_000_000.toFloat()))}B"
    }
