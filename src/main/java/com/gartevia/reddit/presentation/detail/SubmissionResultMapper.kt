/*
 * Wraps a fetched submission result as an update function that discards the current submission and
 * returns the result's data instead.
 */
package com.gartevia.reddit.presentation.detail

import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data

class SubmissionResultMapper(
    private val result: Result<RedditSubmission>
) : (RedditSubmission) -> RedditSubmission {
    /**
     * Throws if the result holds no data, so callers must check it first.
     */
    override fun invoke(submission: RedditSubmission): RedditSubmission {
        return result.data!!
    }
}
