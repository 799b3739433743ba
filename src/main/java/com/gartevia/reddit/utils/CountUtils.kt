/*
 * Formats counts for display, delegating entirely to formatBigNumber.
 */
package com.gartevia.reddit.utils

import com.gartevia.reddit.ext.formatBigNumber

object CountUtils {
    /** A score or count in short form, e.g. 1500 -> "1.5K". */
    fun formatCount(count: Int): String = count.formatBigNumber()
}
