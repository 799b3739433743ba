/*
 * Renders a submission's self text as markdown, in the theme's body1 style with onSurface and
 * surface colours. If the original self text is null, it renders an empty string.
 */
package com.gartevia.reddit.widget.contentcard.submission.detail

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.widget.markdown.MarkDownText

@Composable
fun SubmissionDetailSelfTextContent(
    submission: RedditSubmission,
    modifier: Modifier = Modifier
) {
	// A translation that is null or only whitespace falls back to the original text, even while
	// showingTranslate is set.
	val selfText = if (!submission.translatedRichSelfText.isNullOrBlank() && submission.showingTranslate) {
		submission.translatedRichSelfText!!

	} else {
		submission.content.selfText ?: ""
	}
	MarkDownText(
		modifier,
		selfText,
		MaterialTheme.typography.body1,
		MaterialTheme.colors.onSurface,
		MaterialTheme.colors.surface
	)
}
