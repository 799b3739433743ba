/*
 * Draws the header of a video submission's detail view: a community icon beside a column holding
 * the prefixed community name and a line with the author, a dot separator and the post's relative
 * age. The icon and community name report clicks through onCommunityClick, and the author name
 * through onUserClick; the component holds no state.
 */
package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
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

/**
 * onCommunityClick receives the nullable subreddit detail together with the plain subreddit name,
 * so callers can still act when the detail is null.
 */
@Composable
fun VideoDetailSubmissionHeader(
    submission: Submission,
    modifier: Modifier = Modifier,
    onCommunityClick: (SubredditDetail?, String) -> Unit,
    onUserClick: (String) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil shows the holder drawable while the icon loads and ic_sr_default if loading fails,
        // so the 36dp slot is never blank.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(submission.subredditDetail?.icon())
                .placeholder(R.drawable.holder)
                .error(R.drawable.ic_sr_default)
                .build(),
            contentDescription = "",
            modifier = Modifier.size(36.dp)
                .clip(RoundedCornerShape(24))
                .clickable {
                    // Unlike the name text below, the icon forwards the click even when
                    // subredditDetail is null, leaving the caller to resolve the community from
                    // the name.
                    onCommunityClick(submission.subredditDetail, submission.subreddit)
                },
            contentScale = ContentScale.FillBounds
        )
        // Inside the Row, fillMaxWidth takes only the width the 36dp icon leaves, with a 6dp gap
        // after the icon.
        Column(
            modifier = modifier.fillMaxWidth().padding(start = 6.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = submission.subredditNamePrefixed,
                color = Color.DarkGray,
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier.clip(RoundedCornerShape(6.dp)).clickable {
                    // Tapping the name does nothing when subredditDetail is null.
                    submission.subredditDetail?.let {
                        onCommunityClick(it, submission.subreddit)
                    }
                }
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 150dp cap with a single ellipsized line keeps a long author name from
                // pushing the separator and timestamp out of view.
                Text(
                    buildString {
                        // For author "abc" this builds "u/abc".
                        append("u/")
                        append(submission.author)
                    },
                    color = Color.DarkGray,
                    style = MaterialTheme.typography.labelSmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.clip(RoundedCornerShape(6.dp))
                        .widthIn(max = 150.dp)
                        .clickable {
                            onUserClick(submission.author)
                        }
                )
                // A 2dp square clipped with 2dp corners renders as a small round dot, spaced 4dp
                // from the author text.
                Box(
                    modifier = Modifier.padding(start = 4.dp).size(2.dp).clip(RoundedCornerShape(2.dp))
                        .background(Color.DarkGray)
                )
                Text(
                    text = submission.created.timeAgo(),
                    color = Color.DarkGray,
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }
    }
}
