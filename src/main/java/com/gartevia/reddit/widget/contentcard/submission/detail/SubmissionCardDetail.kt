/*
 * Renders a submission's detail card as a full-width vertical stack of title, tags, media and
 * option bar on the surface color. The card holds no state of its own and only forwards the
 * caller's callbacks to the child that raises each event.
 */
package com.gartevia.reddit.widget.contentcard.submission.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalveno.araw.models.PollData
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.recomposeHighlighter
import com.gartevia.reddit.widget.contentcard.DetailMoreOptionListener
import com.gartevia.reddit.widget.contentcard.submission.SubmissionTagContent
import com.gartevia.reddit.widget.contentcard.submission.SubmissionTitle

@Composable
fun SubmissionCardDetail(
    submission: RedditSubmission,
    moreOptionListener: DetailMoreOptionListener,
    onUpVote:() -> Unit,
    onDownVote:() -> Unit,
    onTranslate:() -> Unit,
    onImageClicked:(Int) -> Unit,
    onLinkClicked:(String) -> Unit,
    onVote:(PollData, Long) -> Unit
) {
    // Background comes before padding in the chain, so the surface color also fills the 15dp
    // vertical padding.
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.surface)
        .recomposeHighlighter()
        .padding(vertical = 15.dp)) {

        // The top padding is zero because the Column's padding already spaces the title from the
        // card edge.
        SubmissionTitle(submission = submission,
            modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp)
        )
        SubmissionTagContent(redditSubmission = submission, modifier = Modifier.padding(start = 15.dp, top = 6.dp, end = 15.dp))
        // The three callbacks are passed by position, so they must follow the media content's
        // parameter order.
        SubmissionDetailMediaContent(submission = submission, onLinkClicked, onImageClicked, onVote)
        // Up-vote, down-vote, translate and more-option events all originate in this bar.
        SubmissionDetailOptionBar(submission = submission,
            false,
            modifier = Modifier.padding(start = 15.dp, top = 12.dp, end = 15.dp),
            moreOptionListener = moreOptionListener,
            onUpVote = onUpVote,
            onDownVote = onDownVote,
            onTranslate = onTranslate)
    }
}
