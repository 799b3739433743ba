/*
 * A transform that ignores its input and returns the data held in the wrapped Result.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data

internal class ResultSubmission(
    private val result: Result<RedditSubmission>
) : (RedditSubmission) -> RedditSubmission {
    override fun invoke(submission: RedditSubmission): RedditSubmission {
        // applyFetchedSubmission checks that the data is non-null before building this.
        return result.data!!
    }
}
