/*
 * Pairs a Submission with a string id and a Long created value.
 */
package com.gartevia.reddit.data.vo.wrap

import com.zalveno.araw.models.Submission

data class HistorySubmission(
    val id: String,
    val submission: Submission,
    val created: Long
)
