/*
 * Chooses the small media preview for a wrapped submission by its type: a gallery grid, a preview
 * image, or a preview image with a centred play or open-link icon over it. Self and poll posts
 * produce nothing at all. Any other unmatched type still produces an empty Box carrying the
 * modifier. Only the link case is clickable, and it passes the submission's url to onLinkClicked.
 */
package com.gartevia.reddit.widget.contentcard.submission.small

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.SubmissionType
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.type

@Composable
fun SubmissionSmallMediaContent(
    submission: RedditSubmission,
    modifier: Modifier,
    onLinkClicked: (String) -> Unit
) {
    // type() is called again for each check and in the when below. The caller's modifier goes only
    // on this outer Box, and the children get fresh modifiers.
    if (submission.content.type() !== SubmissionType.SELF && submission.content.type() !== SubmissionType.POLL) {
        Box(
            modifier = modifier
        ) {

            when (submission.content.type()) {
                SubmissionType.GALLERY -> {
                    SubmissionSmallGallery(
                        submission = submission.content,
                        modifier = Modifier
                    )
                }
                // Video shows the preview image with a white play icon centred on top, and no
                // click handler is attached here.
                SubmissionType.VIDEO -> {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        SubmissionSmallImageContent(
                            submission = submission.content,
                            modifier = Modifier.fillMaxWidth(),
                        )

                        Icon(
                            painter = painterResource(id = R.drawable.ic_play_indicator),
                            contentDescription = "",
                            tint = Color.White
                        )
                    }

                }
                // Plain images get no overlay and no click handling.
                SubmissionType.IMAGE -> {
                    SubmissionSmallImageContent(
                        submission = submission.content,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // The whole full-width area, image and icon included, is the click target, and the
                // callback receives the submission content's url.
                SubmissionType.LINK -> {
                    val linkModifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onLinkClicked(submission.content.url)
                        }
                    Box(
                        modifier = linkModifier,
                        contentAlignment = Alignment.Center
                    ) {
                        SubmissionSmallImageContent(
                            submission = submission.content,
                            modifier = Modifier.fillMaxWidth(),
                        )

                        Icon(
                            painter = painterResource(id = R.drawable.ic_open_link),
                            contentDescription = "",
                            tint = Color.White
                        )
                    }
                }
                else -> {}
            }

        }
    }


}
