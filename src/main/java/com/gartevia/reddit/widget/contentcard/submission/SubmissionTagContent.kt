/*
 * Builds a row of tags for a submission: a spoiler tag, then an NSFW tag, then the link flair.
 * SubmissionTagContent decides which of these appear and draws nothing at all when none apply.
 * TagItem draws the fixed-colour pill used for spoiler and NSFW. FlairItem draws the flair pill
 * from the submission's own flair colours and its rich-text pieces.
 */
package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.reduceAmp

@Composable
fun SubmissionTagContent(
    redditSubmission: RedditSubmission,
    modifier: Modifier,
) {
    val isSpoiler = redditSubmission.content.isSpoiler
    val over18 = redditSubmission.content.over18
    val linkFlairText = redditSubmission.content.linkFlairText

    // Returning early keeps the Row, and the full width it would claim, out of the layout when
    // there is nothing to tag.
    if (isSpoiler.not() && over18.not() && linkFlairText.isNullOrEmpty()) {
        return
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isSpoiler) {
            TagItem(
                text = stringResource(id = R.string.tag_spoiler),
                background = MaterialTheme.colors.primary,
                textColor = MaterialTheme.colors.onPrimary,
            )
            // The 6 dp gap follows the tag itself, whether or not another tag comes after it.
            Spacer(modifier = Modifier.width(6.dp))
        }
        if (over18) {
            TagItem(
                text = stringResource(id = R.string.tag_nsfw),
                background = MaterialTheme.colors.secondary,
                textColor = MaterialTheme.colors.onSecondary,
            )
            Spacer(modifier = Modifier.width(6.dp))
        }
        // FlairItem is entered only when plain flair text exists, so rich-text pieces alone never
        // bring the flair in.
        if (linkFlairText.isNullOrEmpty().not()) {
            FlairItem(redditSubmission = redditSubmission)
        }
    }
}

@Composable
private fun FlairItem(
    modifier: Modifier = Modifier,
    redditSubmission: RedditSubmission
) {
    val flairRichtextList = redditSubmission.content.linkFlairRichtext
    val flairBackgroundColor = redditSubmission.content.linkFlairBackgroundColor
    val flairTextColor = redditSubmission.content.linkFlairTextColor
    val flair = redditSubmission.content.linkFlairText

    // With no flair background the pill uses the theme's surface colour. A value that parseColor
    // rejects, such as a colour name it does not know, falls back to black.
    val backgroundColor = if (flairBackgroundColor.isNullOrEmpty()) {
        MaterialTheme.colors.surface
    } else {
        try {
            Color(android.graphics.Color.parseColor(flairBackgroundColor))
        } catch (e: Exception) {
            Color.Black
        }
    }
    // The text colour depends on whether a background value exists, not only on the text-colour
    // field. With no background the theme's onSurface is used. Otherwise "light" gives white, and
    // any other value, including null, gives black.
    val textColor: Color =
        when {
            flairBackgroundColor.isNullOrEmpty() -> MaterialTheme.colors.onSurface
            flairTextColor == "light" -> Color.White
            else -> Color.Black
        }
    FlowRow(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
    ) {
        // Rich flair is drawn piece by piece; otherwise the plain flair text is shown
        if (!flairRichtextList.isNullOrEmpty()) {
            for (richtext in flairRichtextList) {
                // Only the last piece gets no end padding. For example, with three pieces, indices
                // 0 and 1 get 2 dp and index 2 gets 0 dp.
                val endPadding = if (flairRichtextList.indexOf(richtext) == flairRichtextList.size - 1) 0.dp else 2.dp
                // Pieces typed "text" become caption text. Every other type is treated as an image
                // loaded from its url.
                if (richtext.type == "text") {
                    Text(
                        modifier = Modifier.padding(end = endPadding),
                        text = richtext.text?.reduceAmp() ?: "",
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.caption,
                    )
                } else {
                    // Images are fixed at 14 dp and show holder_round while loading or on error. A
                    // null url becomes an empty request.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(richtext.url?.reduceAmp() ?: "")
                            .placeholder(R.drawable.holder_round)
                            .error(R.drawable.holder_round)
                            .build(),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = endPadding)
                            .size(14.dp),
                    )
                }
            }
        } else if (!flair.isNullOrEmpty()) {
            // This plain flair text is used when there are no rich pieces, with reduceAmp applied
            // just as for the rich pieces.
            Text(
                text = flair.reduceAmp(),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}

/**
 * Shared pill for the spoiler and NSFW tags. The Text is clipped to 12 dp rounded corners before
 * the background is set, so the fill follows the rounding. Padding comes last, so it sits inside
 * the coloured area.
 */
@Composable
private fun TagItem(
    modifier: Modifier = Modifier,
    text: String,
    background: Color,
    textColor: Color,
) {
    Text(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(background)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        text = text,
        color = textColor,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.caption,
    )
}
