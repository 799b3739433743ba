/*
 * Renders one user comment as a full-width, tappable Compose card: a header row with the subreddit
 * name, a dot and the relative creation time, then the parent post title, then a rounded grey box
 * holding the score and the HTML-stripped body, and last a faint 1dp divider. The card keeps no
 * state and reads everything from the passed comment. Taps reach the caller only through its two
 * callbacks. The private Dot helper draws the separator in the header row.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zalveno.araw.models.Comment
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.ext.stripHtml
import com.gartevia.reddit.ext.timeAgo

import com.gartevia.reddit.core.theme.AppTheme as RedditTheme

/**
 * Card showing a single comment from a user's activity feed.
 * Shows the subreddit, parent post title, score, and comment body (HTML stripped).
 *
 * @param comment the [Comment] to display
 * @param onCommentClicked callback with (postId, commentId) when the card is tapped;
 *   postId is derived from comment.linkId by removing "t3_"
 * @param onSubredditClicked callback with the subreddit name when the subreddit is tapped
 */
@Composable
fun UserCommentCard(
    comment: Comment,
    onCommentClicked: (postId: String, commentId: String) -> Unit,
    onSubredditClicked: (subreddit: String) -> Unit,
) {
    // For a tap on the card, replace removes every "t3_" occurrence, not only a leading one, so
    // "t3_abc12" becomes "abc12". A null linkId yields an empty postId, which is still passed to
    // onCommentClicked together with comment.id.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RedditTheme.colors.cardBackground)
            .rippleClickable(
                onClick = {
                    val postId = comment.linkId?.replace("t3_", "") ?: ""
                    onCommentClicked(postId, comment.id)
                },
            ),
    ) {
        // Header: subreddit + time
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The subreddit label has its own clickable nested inside the card's rippleClickable,
            // so a tap on the name reports the subreddit and taps elsewhere report the comment.
            // Width is capped at 250dp and the text is held to one ellipsized line, so a long name
            // cannot push the dot and time off the row.
            Text(
                text = comment.subreddit,
                style = RedditTheme.typography.caption,
                color = RedditTheme.colors.accent,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .widthIn(min = 0.dp, max = 250.dp)
                    .clickable {
                        onSubredditClicked(comment.subreddit)
                    },
            )
            // The dot's colour comes from the background set in this modifier, because Dot itself
            // only lays out an empty text.
            Dot(modifier = Modifier.padding(start = 4.dp).background(RedditTheme.colors.textSecondary))
            Text(
                text = comment.created.timeAgo(),
                style = RedditTheme.typography.caption,
                color = RedditTheme.colors.textSecondary,
                modifier = Modifier.padding(start = 4.dp),
            )
        }

        // Parent post title
        Text(
            text = comment.linkTitle ?: "",
            style = RedditTheme.typography.caption2,
            color = RedditTheme.colors.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp),
        )

        // Footer: score and comment body
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(RedditTheme.colors.greyText)
                .padding(12.dp),
        ) {
            Row {
                // This row shows a dimmed 18dp thumb icon followed by the raw score value, turned
                // into text with toString and no formatting or abbreviation.
                Icon(
                    painter = painterResource(R.drawable.ic_thumb_up),
                    contentDescription = "",
                    tint = RedditTheme.colors.textSecondary,
                    modifier = Modifier.size(18.dp).alpha(0.6f),
                )
                Text(
                    text = comment.score.toString(),
                    style = RedditTheme.typography.caption,
                    color = RedditTheme.colors.textSecondary,
                    modifier = Modifier.padding(start = 2.dp),
                )
            }

            // Comment body
            Text(
                text = comment.bodyHtml.stripHtml(),
                style = RedditTheme.typography.caption,
                color = RedditTheme.colors.textSecondary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 6.dp),
            )
        }

        // Thin divider
        Spacer(
            modifier = Modifier
                .padding(top = 16.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(RedditTheme.colors.textSecondary.copy(alpha = 0.1f)),
        )
    }
}

/**
 * Draws a 2dp square by giving an empty Text a fixed size. Anything visible comes from the
 * caller's modifier, which is applied before the size and clip added here, so the caller's padding
 * and background wrap this box.
 */
@Composable
private fun Dot(modifier: Modifier = Modifier) {
    Text(
        text = "",
        modifier = modifier.size(2.dp).clip(RoundedCornerShape(1.dp)),
    )
}
