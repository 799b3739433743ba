/*
 * Launches a coroutine in viewModelScope that gathers translations for a submission's title, its
 * self text and an optional comment. It then passes them to updateRedditSubmission as a
 * TranslatedSubmissionUpdate. Each part reuses an existing non-empty translation and calls
 * translateUseCase only when there is none, using the language code from localConfig.
 */
package com.gartevia.reddit.presentation.submission

import androidx.lifecycle.viewModelScope
import com.zalveno.araw.models.Comment
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.stripHtml
import kotlinx.coroutines.launch

internal fun CommonSubmissionListViewModel.translateSubmission(
    redditSubmission: RedditSubmission,
    hasSelf: Boolean,
    comment: Comment?
) = viewModelScope.launch {
    val translatedTitle = redditSubmission.translatedTitle.takeIf { !it.isNullOrEmpty() }
        ?: translateUseCase.translate(
            redditSubmission.content.title,
            true,
            localConfig.language.code
        )

    // Self text is translated only when hasSelf is true and the HTML is non-empty; otherwise the
    // existing value, even if null or empty, is kept.
    val translatedSelfText = redditSubmission.translatedSelfText.takeIf { !it.isNullOrEmpty() }
        ?: if (hasSelf && !redditSubmission.content.selfTextHtml.isNullOrEmpty())
            translateUseCase.translate(
                redditSubmission.content.selfTextHtml!!.stripHtml(),
                true,
                localConfig.language.code
            )
        else redditSubmission.translatedSelfText

    // A null comment gives a null comment translation.
    val translatedComment = comment?.let {
        it.translatedBody.takeIf { !it.isNullOrEmpty() }
            ?: translateUseCase.translate(
                it.bodyHtml.stripHtml(),
                true,
                localConfig.language.code
            )
    }


    updateRedditSubmission(
        redditSubmission,
        TranslatedSubmissionUpdate(
            titleTranslation = translatedTitle,
            selfTextTranslation = translatedSelfText,
            topCommentTranslation = translatedComment
        )
    )
}
