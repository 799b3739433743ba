/*
 * Maps time windows to request strings; for example, LAST_DAY sends day.
 */
package com.zalveno.araw.models.enums

enum class TimePeriod(val requestName: String) {
    LAST_HOUR("hour"), LAST_DAY("day"), LAST_WEEK("week"), LAST_MONTH("month"), LAST_YEAR("year"), ALL_TIME("all")
}
