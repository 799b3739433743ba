/*
 * Shows a submission's title as selectable h6 text, with no line limit unless the caller passes
 * maxLines.
 */
package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevia.reddit.data.vo.wrap.RedditSubmission

@Composable
fun SubmissionTitle(
    submission: RedditSubmission,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Unlike the self text, an empty or blank translated title is still shown while translation is
    // on. Only a null translation falls back to the original title.
    val title = if (submission.showingTranslate && submission.translatedTitle != null) {
        submission.translatedTitle!!
    } else {
        submission.content.title
    }
    SelectionContainer {
        Text(
            text = title,
            modifier = modifier,
            style = MaterialTheme.typography.h6,
            color = MaterialTheme.colors.onSurface,
            maxLines = maxLines,
        )
    }
}
