/*
 * Applies translations as a pure (RedditSubmission) -> RedditSubmission mapping. copy returns a
 * new instance with the three translation fields replaced, translating cleared and
 * showingTranslate set. A null translation overwrites any earlier value with null.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

/** Puts the translations of a submission's title, self text and top comment in place and shows them. */
internal class TranslatedSubmissionUpdate(
    private val titleTranslation: String?,
    private val selfTextTranslation: String?,
    private val topCommentTranslation: String?,
) : (RedditSubmission) -> RedditSubmission {
    override fun invoke(submission: RedditSubmission): RedditSubmission = submission.copy(
        translatedTitle = titleTranslation,
        translatedSelfText = selfTextTranslation,
        translatedComment = topCommentTranslation,
        translating = false,
        showingTranslate = true
    )
}
