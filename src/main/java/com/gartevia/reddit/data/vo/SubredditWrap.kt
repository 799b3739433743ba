/*
 * Wraps a Subreddit with a subscribing flag, false by default, so it fits ISubmissionData lists.
 */
package com.gartevia.reddit.data.vo

import com.zalveno.araw.models.Subreddit
import com.gartevia.reddit.data.vo.base.ISubmissionData

data class SubredditWrap(val subreddit: Subreddit, val subscribing: Boolean = false) :
    ISubmissionData {
}
