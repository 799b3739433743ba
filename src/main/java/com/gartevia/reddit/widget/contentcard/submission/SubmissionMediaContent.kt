/*
 * Picks the body of a submission card by the submission's content type and passes the caller's
 * click and vote callbacks to the matching renderer. fullWidth changes only layout: it drops
 * corner rounding on media and adds side padding to self text. Of these branches, only poll and
 * self text check the spoiler flag, and they draw nothing when it is set. Any type without a
 * branch draws nothing.
 */
package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zalveno.araw.models.PollData
import com.gartevia.reddit.data.vo.SubmissionType
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.type

@Composable
fun MediaContent(
    submission: RedditSubmission,
    fullWidth: Boolean = false,
    onLinkClicked: (link: String) -> Unit,
    onVote: (poll: PollData, option: Long) -> Unit,
    onImageClicked: (position: Int) -> Unit,
    onPlayerClicked: () -> Unit,
    onPlayClicked: () -> Unit,
) {
    // type() is an extension on the content, and the final else branch makes this when draw
    // nothing for any type it doesn't list.
    when (submission.content.type()) {
        SubmissionType.POLL    -> when {
            submission.content.isSpoiler -> {
                // Don't show a spoilered poll
            }
            else                         -> SubmissionPollContent(submission, modifier = Modifier.padding(top = 12.dp), onVote = onVote)
        }
        SubmissionType.GALLERY -> {
            // Gallery and image taps both report position 0. Because clip comes before clickable,
            // the touch feedback stays inside the rounded shape.
            SubmissionGalleryContent(
                submission = submission.content,
                modifier = Modifier
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(if (fullWidth) 0.dp else 12.dp))
                        .clickable(onClick = { onImageClicked(0) }),
            )
        }
        SubmissionType.SELF    -> when {
            submission.content.isSpoiler -> {
                // Don't show a spoilered self-text
            }
            else                         -> SubmissionSelfTextContent(
                submission = submission,
                modifier = Modifier.padding(
                    start = if (fullWidth) 15.dp else 0.dp,
                    top = 6.dp,
                    end = if (fullWidth) 15.dp else 0.dp,
                ),
            )
        }
        SubmissionType.VIDEO   -> {
            // The video corner radius is 4.dp, not 12.dp. No clickable is added here because taps
            // go through onPlayerClicked and onPlayClicked.
            SubmissionVideoContent(
                redditSubmission = submission,
                modifier = Modifier
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(if (fullWidth) 0.dp else 4.dp)),
                onPlayerClicked = onPlayerClicked,
                onPlayClicked = onPlayClicked,
            )
        }
        SubmissionType.IMAGE   -> {
            SubmissionImageContent(
                submission = submission.content,
                modifier = Modifier
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(if (fullWidth) 0.dp else 12.dp))
                        .clickable(onClick = { onImageClicked(0) }),
            )
        }
        // roundedClip is the inverse of fullWidth: only a card that is not full width keeps the
        // link card's rounded corners.
        SubmissionType.LINK    -> {
            // The link card uses the largest radius, 18.dp, or 0.dp when fullWidth is set.
            SubmissionLinkContent(
                redditSubmission = submission,
                modifier = Modifier
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(if (fullWidth) 0.dp else 18.dp)),
                roundedClip = !fullWidth,
                onLinkClicked = onLinkClicked,
            )
        }
        else                   -> {}
    }
}
