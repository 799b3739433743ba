/*
 * Renders one feed card for a Reddit submission as a rounded, shadowed, clickable surface. Its
 * content column stacks a header, title, tags, media, an optional hot-comment preview and the
 * action bar. The card keeps no state of its own and passes every interaction up through the
 * callback lambdas. A translation guide is drawn over the same bounds when the submission asks for
 * a translate highlight and the stored config has not marked the hint as shown.
 */
package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zalveno.araw.models.PollData
import com.zalveno.araw.models.SubredditDetail
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.recomposeHighlighter
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.widget.contentcard.MoreOptionListener

@Composable
fun SubmissionCard(
    submission: RedditSubmission,
    moreOptionListener: MoreOptionListener,
    onUpVote: () -> Unit,
    onDownVote: () -> Unit,
    onCardClicked: () -> Unit,
    onLinkClicked: (url: String) -> Unit,
    onTranslate: () -> Unit,
    onImageClicked: (pagerIndex: Int) -> Unit,
    onCommunityClick: (subredditDetail: SubredditDetail?, communityName: String) -> Unit,
    onUserClick: (userName: String) -> Unit,
    onVote: (pollData: PollData, totalVoteCount: Long) -> Unit,
    onPlayClicked: () -> Unit,
    onHotCommentClicked: () -> Unit
) {

    // Modifier order matters here. The padding comes first, so it leaves an outer margin around
    // the shadow. The shadow is applied before the clip, so the clip does not cut it off. The clip
    // comes before the background and rippleClickable, so both the fill and the ripple stay inside
    // the 24dp rounded shape.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 6.dp)
            .shadow(
                elevation = 16.dp,
                shape = RoundedCornerShape(24.dp),
                ambientColor = MaterialTheme.colorScheme.background.copy(alpha = 0.7f),
                spotColor = MaterialTheme.colorScheme.background.copy(alpha = 0.7f),
            )
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.surface)
            .rippleClickable { onCardClicked() }
            .recomposeHighlighter()
    ) {
        // Both references are linked to all four parent edges, so the guide covers exactly the
        // area of the content column. The guide is emitted later, so it draws on top of the
        // column.
        val (
            big_content,
            user_guide,
        ) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(big_content) {
                    // Linking to every parent edge centres the column in the card, and the card's
                    // height follows the column.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(15.dp)
        ) {

            // The header takes the inner content object rather than the wrapper. Community and
            // user taps pass through unchanged.
            SubmissionHeader(
                submission = submission.content,
                onCommunityClick = onCommunityClick,
                onUserClick = onUserClick
            )

            SubmissionTitle(
                submission = submission, modifier = Modifier.padding(top = 6.dp)
            )


            SubmissionTagContent(
                redditSubmission = submission, modifier = Modifier.padding(top = 6.dp)
            )


            // Taps on the video player report onCardClicked, so they open the post like the card
            // itself.
            MediaContent(
                submission = submission,
                onLinkClicked = onLinkClicked,
                onVote = onVote,
                onImageClicked = onImageClicked,
                onPlayerClicked = onCardClicked,
                onPlayClicked = onPlayClicked,
            )


            // The check is strictly greater than 50. A post with 50 comments shows no preview,
            // while one with 51 shows it.
            if (submission.content.numComments > 50) {
                SubmissionHotComment(
                    submission = submission,
                    modifier = Modifier.padding(top = 10.dp),
                    onClicked = onHotCommentClicked,
                )
            }

            // bottom action bar
            SubmissionOptionBar(
                submission = submission,
                false,
                modifier = Modifier.padding(top = 12.dp),
                moreOptionListener = moreOptionListener,
                onUpVote = onUpVote,
                onDownVote = onDownVote,
                onTranslate = onTranslate
            )
        }

        // A new LocalConfig is built from the current composition's Context each time this part of
        // the card recomposes.
        val config = LocalConfig(LocalContext.current)

        // Both conditions must hold for the guide to appear. While translateHintShow is true, no
        // card shows the guide, whatever its highlightTranslate flag says.
        if (submission.highlightTranslate && !config.translateHintShow) {
            // The guide's translate action calls the same onTranslate callback as the option bar's
            // button, so both paths lead to the same handling.
            UserGuide(
                modifier = Modifier.constrainAs(user_guide) {

                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)

                    // the guide covers the whole card
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints

                },
                onTranslate = {
                    onTranslate()
                }
            )
        }
    }
}
