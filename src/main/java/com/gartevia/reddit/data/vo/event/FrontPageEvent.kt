/*
 * Closed set of front-page events; three carry an id, and Refresh carries an optional sorting and
 * time period.
 */
package com.gartevia.reddit.data.vo.event

import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod

sealed class FrontPageEvent {
    data class Default(val id: Long) : FrontPageEvent()
    data class ScrollToTop(val id: Long) : FrontPageEvent()
    data class ResetVideoAndFetchComment(val id: Long) : FrontPageEvent()
    /**
     * Both fields default to null, so any two Refresh() instances compare equal.
     */
    data class Refresh(
        val sorting: SubmissionsSorting? = null,
        val timePeriod: TimePeriod? = null
    ) : FrontPageEvent()
}
