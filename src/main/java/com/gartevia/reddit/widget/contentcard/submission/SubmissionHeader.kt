/*
 * Draws the header row of a post card: a round community avatar, then a column holding the
 * prefixed community name above a line with the author, a dot and the post's age. It keeps no
 * state and reads every value from the given submission on each composition. Tapping the avatar or
 * the community name calls onCommunityClick with the possibly null subreddit detail and the plain
 * subreddit name, while tapping the author calls onUserClick with the bare author name.
 */
package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.SubredditDetail
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.icon
import com.gartevia.reddit.ext.timeAgo

@Composable
fun SubmissionHeader(
    submission: Submission,
    modifier: Modifier = Modifier,
    onCommunityClick: (subredditDetail: SubredditDetail?, subreddit: String) -> Unit,
    onUserClick: (username: String) -> Unit,
) = Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The safe call makes logo null when the submission carries no subreddit detail.
    val logo = submission.subredditDetail?.icon()
    // A 24dp corner radius on a 36dp box rounds it fully into a circle, and clip comes before
    // clickable so the tap ripple stays inside that circle.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(logo)
            .placeholder(R.drawable.holder)
            .error(R.drawable.ic_sr_default)
            .build(),
        contentDescription = "",
        modifier = Modifier
            .size(36.dp)
            .clip(shape = RoundedCornerShape(24.dp))
            .clickable { onCommunityClick(submission.subredditDetail, submission.subreddit) },
        contentScale = ContentScale.Crop,
    )
    // The 6dp start padding is the only gap between the avatar and the text column.
    Column(
        modifier = modifier.fillMaxWidth().padding(start = 6.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // This calls the same handler as the avatar, so both open the community.
        Text(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(6.dp))
                .clickable { onCommunityClick(submission.subredditDetail, submission.subreddit) },
            text = submission.subredditNamePrefixed,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The 150dp cap with one line and an ellipsis keeps a long author name from pushing
            // the dot and time out of the row.
            Text(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(6.dp))
                    .widthIn(min = 0.dp, max = 150.dp)
                    .clickable { onUserClick(submission.author) },
                text = "u/" + submission.author,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Padding comes before background here, so the outline colour fills only the area
            // inside the 4dp gap, which stays uncoloured.
            SubmissionDot(modifier = Modifier.padding(start = 4.dp).background(MaterialTheme.colorScheme.outline))
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = submission.created.timeAgo(),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
