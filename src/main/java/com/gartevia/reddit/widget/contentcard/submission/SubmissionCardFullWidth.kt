/*
 * Renders one submission as a full-width card with a shadow and a surface background, containing a
 * column of header, title, tags, media, an optional hot-comment block and an option bar. The
 * caller's callbacks are passed straight down to these child composables. Tapping the card and
 * tapping the media player both call onCardClicked. When the submission is flagged for translate
 * highlighting and the config's hint flag is false, a UserGuide is stretched over the whole card.
 */
package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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

//Submission Card
@Composable
fun SubmissionCardFullWidth(
    submission: RedditSubmission,
    moreOptionListener: MoreOptionListener,
    onUpVote: () -> Unit,
    onDownVote: () -> Unit,
    onCardClicked: () -> Unit,
    onLinkClicked: (url: String) -> Unit,
    onTranslate:() ->Unit,
    onImageClicked: (position: Int) -> Unit,
    onCommunityClick: (subredditDetail: SubredditDetail?, id: String) -> Unit,
    onUserClick: (name: String) -> Unit,
    onVote: (pollData: PollData, votedIndex: Long) -> Unit,
    onPlayClicked: () -> Unit,
    onHotCommentClicked:() -> Unit
) {
    // Modifiers apply outer to inner, so the bottom padding comes first to keep the 16dp gap
    // outside the shadow, background and click area.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .shadow(
                elevation = 16.dp,
                shape = RoundedCornerShape(0),
                ambientColor = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                spotColor = MaterialTheme.colors.onSurface.copy(alpha = 0.7f)
            )
            .background(MaterialTheme.colors.surface)
            .rippleClickable {
                onCardClicked.invoke()
            }
            .recomposeHighlighter()
    ) {
        // Only guide is given constraints below, and it is used for the overlay.
        val (highlightTitle, guide) = createRefs()
        // The column has no constraints, so ConstraintLayout places it at the top-start. Its
        // height therefore sets the card's height, which the overlay then fills.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            SubmissionHeader(
                submission = submission.content,
                onCommunityClick = onCommunityClick,
                onUserClick = onUserClick,
            )

            SubmissionTitle(
                submission = submission,
                modifier = Modifier.padding(top = 6.dp),
            )
            SubmissionTagContent(redditSubmission = submission, modifier = Modifier.padding(top = 6.dp))
            // The player click reuses onCardClicked, so tapping the player behaves like tapping
            // the card. onPlayClicked is a separate callback.
            MediaContent(
                submission = submission,
                onLinkClicked = onLinkClicked,
                onVote = onVote,
                onImageClicked = onImageClicked,
                onPlayerClicked = onCardClicked,
                onPlayClicked = onPlayClicked
            )
            // The check is strictly greater than 50: a post with 50 comments gets no hot-comment
            // block, while one with 51 does.
            if(submission.content.numComments>50) {
                SubmissionHotComment(
                    submission = submission,
                    modifier = Modifier.padding(top = 10.dp),
                    onClicked = onHotCommentClicked
                )
            }
            // The same onTranslate callback is given to the overlay, so both trigger the same
            // action.
            SubmissionOptionBar(
                submission = submission,
                smallGap = false,
                modifier = Modifier.padding(top = 12.dp),
                moreOptionListener = moreOptionListener,
                onUpVote = onUpVote,
                onDownVote = onDownVote,
                onTranslate = onTranslate
            )
        }
        // The context is needed to build LocalConfig, whose translateHintShow flag gates the
        // overlay.
        val context = LocalContext.current
        val config = LocalConfig(context)
        // Overlay the translate hint over the whole card until it has been shown
        if (submission.highlightTranslate && !config.translateHintShow) {
            UserGuide(
                modifier = Modifier
                    .constrainAs(guide) {
                        // Linking all four edges to the parent and filling to constraints sizes
                        // the guide to the card's exact bounds. Because it is declared after the
                        // column, it is drawn on top of it.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                onTranslate = onTranslate
            )
        }
    }
}
