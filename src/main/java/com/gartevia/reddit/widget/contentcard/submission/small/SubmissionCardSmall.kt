/*
 * Lays out a compact submission card. A tappable surface column holds a padded row, with the
 * header, title and tags on the left and an 84dp media thumbnail on the right. Below the row come
 * the vote and options bar and a faint divider. The only event handled here is a tap on the card,
 * through the outer column's ripple click. Every other callback is handed unchanged to the child
 * that raises it.
 */
package com.gartevia.reddit.widget.contentcard.submission.small

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalveno.araw.models.SubredditDetail
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.recomposeHighlighter
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.widget.contentcard.MoreOptionListener
import com.gartevia.reddit.widget.contentcard.submission.SubmissionHeader
import com.gartevia.reddit.widget.contentcard.submission.SubmissionOptionBar
import com.gartevia.reddit.widget.contentcard.submission.SubmissionTagContent
import com.gartevia.reddit.widget.contentcard.submission.SubmissionTitle

@Composable
fun SubmissionCardSmall(
	submission: RedditSubmission,
	moreOptionListener: MoreOptionListener,

	onUpVote: () -> Unit,
	onDownVote: () -> Unit,
	onCardClicked: () -> Unit,
	onTranslate: () -> Unit,
	onCommunityClick: (SubredditDetail?, String) -> Unit,
	onUserClick: (String) -> Unit,
	onLinkClicked: (url: String) -> Unit,
) {

	Column(
		modifier = Modifier.fillMaxWidth()
			.background(MaterialTheme.colors.surface)
			.rippleClickable {
				onCardClicked.invoke()
			}
			.recomposeHighlighter()
	) {
		Row(
			modifier = Modifier.fillMaxWidth()
				.padding(15.dp)
		) {
			// Weight 1 gives the text column all the row width left after the fixed 84dp media and
			// its 10dp start gap.
			Column(
				modifier = Modifier.weight(1f)
			) {
				SubmissionHeader(
					submission = submission.content,
					onCommunityClick = onCommunityClick,
					onUserClick = onUserClick
				)

				// The title is capped at two lines so it fits beside the thumbnail.
				SubmissionTitle(
					submission,
					Modifier.padding(top = 6.dp),
					maxLines = 2
				)

				SubmissionTagContent(submission, Modifier.padding(top = 6.dp))

				// Takes up leftover vertical space in the column, keeping the header, title and
				// tags at the top.
				Spacer(modifier = Modifier.weight(1f))
			}

			SubmissionSmallMediaContent(
				submission = submission,
				modifier = Modifier.padding(start = 10.dp)
					.size(84.dp),
				onLinkClicked = onLinkClicked
			)
		}

		// Its 15dp start and end padding matches the row's padding, so the bar lines up with the
		// header text above it.
		SubmissionOptionBar(
			submission = submission,
			smallGap = true,
			modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
			moreOptionListener = moreOptionListener,
			onUpVote = onUpVote,
			onDownVote = onDownVote,
			onTranslate = onTranslate,
		)

		// Thin divider line below the card
		Spacer(
			modifier = Modifier.height(1.dp)
				.fillMaxWidth()
				.background(MaterialTheme.colors.onSurface.copy(alpha = 0.1f))
		)
	}

}
