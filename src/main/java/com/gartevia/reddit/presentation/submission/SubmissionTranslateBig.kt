/*
 * Forwards every invocation to onTranslate with the same submission instance given at
 * construction. Nothing else is checked or changed.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

/**
 * Binds one submission so a no-argument click can pass it to onTranslate.
 * Binds a submission to a translate callback as a no-argument click handler.
 */
class SubmissionTranslateBig(
    private val onTranslate: (RedditSubmission) -> Unit,
    private val data: RedditSubmission
) : () -> Unit {
    /**
     * The callback runs directly on the caller's thread. Any exception it throws reaches the
     * caller.
     */
    override fun invoke() {
        onTranslate(data)
    }

}
