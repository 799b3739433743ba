/*
 * A transform that ignores its input and returns the submission given at construction.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

internal class ReplaceSubmission(
    private val sub: RedditSubmission
) : (RedditSubmission) -> RedditSubmission {
    override fun invoke(submission: RedditSubmission): RedditSubmission {
        return sub
    }
}
