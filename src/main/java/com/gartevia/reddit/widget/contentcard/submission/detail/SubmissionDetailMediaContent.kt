/*
 * Chooses the body of a submission's detail view by switching on the content type and handing the
 * submission to the matching composable, each with its own padding. Callbacks from the caller are
 * passed on to the link, image, gallery and poll branches, while video gets empty handlers.
 */
package com.gartevia.reddit.widget.contentcard.submission.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalveno.araw.models.PollData
import com.gartevia.reddit.data.vo.SubmissionType
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.type
import com.gartevia.reddit.widget.contentcard.submission.SubmissionPollContent
import com.gartevia.reddit.widget.contentcard.submission.SubmissionImageContent
import com.gartevia.reddit.widget.contentcard.submission.SubmissionLinkContent
import com.gartevia.reddit.widget.contentcard.submission.SubmissionVideoContent

@Composable
fun SubmissionDetailMediaContent(
    submission: RedditSubmission,
    onLinkClicked: (link: String) -> Unit,
    onImageClicked: (index: Int) -> Unit,
    onVote: (poll: PollData, voteIndex: Long) -> Unit
) {
    // The type comes from the wrapped content through the type() extension; any type outside these
    // six branches falls to else and draws nothing.
    when (submission.content.type()) {
        SubmissionType.LINK -> {
            SubmissionLinkContent(
                redditSubmission = submission,
                modifier = Modifier.padding(top = 12.dp),
                false,
                onLinkClicked = onLinkClicked
            )
        }
        // Unlike the other branches, the image composable receives the inner content rather than
        // the wrapper.
        SubmissionType.IMAGE -> {
            SubmissionImageContent(
                submission = submission.content,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clickable {
                        // A single image reports index 0, so the same index-based callback that
                        // the gallery uses serves both cases.
                        onImageClicked.invoke(0)
                    }
            )
        }
        SubmissionType.SELF -> {
            // Self text is inset 15dp on both sides with a smaller 6dp top gap, while media
            // branches get 12dp on top.
            SubmissionDetailSelfTextContent(
                submission = submission,
                modifier = Modifier.padding(start = 15.dp, top = 6.dp, end = 15.dp)
            )
        }
        SubmissionType.VIDEO -> {
            // Both player handlers are empty lambdas, so taps on the video are ignored here.
            SubmissionVideoContent(
                redditSubmission = submission,
                modifier = Modifier.padding(top = 12.dp),
                onPlayerClicked = {},
                onPlayClicked = {}
            )
        }
        SubmissionType.GALLERY -> {
            // The gallery receives onImageClicked itself and supplies the tapped image's index.
            SubmissionDetailGalleryContent(
                redditSubmission = submission,
                modifier = Modifier.padding(top = 12.dp),
                onImageClicked = onImageClicked
            )
        }
        SubmissionType.POLL -> {
            SubmissionPollContent(
                submission = submission,
                modifier = Modifier.padding(top = 12.dp, start = 15.dp, end = 15.dp),
                onVote = onVote
            )
        }
        else -> {}
    }
}
