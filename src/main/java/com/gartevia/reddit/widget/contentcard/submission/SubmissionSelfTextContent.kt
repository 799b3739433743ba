/*
 * Shows a submission's self text as selectable body text, cut off after six lines. The translation
 * is shown only while translation is switched on and a non-blank translation exists. Otherwise the
 * self-text HTML is shown after passing through stripHtml.
 */
package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.stripHtml

@Composable
fun SubmissionSelfTextContent(
    submission: RedditSubmission,
    modifier: Modifier = Modifier,
) {
    // A blank translation falls back to the original even while translation is on.
    val selfText = if (submission.translatedSelfText.isNullOrBlank() || !submission.showingTranslate) {
        submission.content.selfTextHtml.stripHtml()
    } else {
        submission.translatedSelfText!!
    }
    SelectionContainer {
        Text(
            text = selfText,
            modifier = modifier,
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onSurface,
            maxLines = 6,
        )
    }
}
