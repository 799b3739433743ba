/*
 * Renders one row of a followed-users list from a SubredditWrap. The row shows a rounded avatar,
 * the prefixed name filling the middle, and a follow button whose label and spinner come from the
 * wrapped subscription state. The row's click calls onClick and the button calls onSubscribe, with
 * the toggling left to the caller.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.SubredditWrap
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.widget.custom.FollowButton

/** A followed user (their u_ profile subreddit): avatar and name open the profile, the button unfollows. */
@Composable
fun UserListItemCard(data: SubredditWrap, onClick: () -> Unit, onSubscribe: () -> Unit) {
    val subreddit = data.subreddit
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 18.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // iconImg is preferred over communityIcon, and an empty string is used when both are null.
        // RoundedCornerShape(24) is a percentage, so the 48dp square gets corners of about 11.5dp.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data((subreddit.iconImg ?: subreddit.communityIcon ?: "").reduceAmp())
                .placeholder(R.drawable.holder)
                .error(R.drawable.holder)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(24)),
        )
        // weight(1f) gives the name all space left between the avatar and the button, pushing the
        // button to the end.
        Text(
            text = subreddit.displayNamePrefixed,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1
        )
        // isSubscriber is compared with != false, so null also shows the following label. Only an
        // explicit false shows follow.
        FollowButton(
            displayText = stringResource(
                if (subreddit.isSubscriber != false) R.string.user_detail_following else R.string.user_detail_follow
            ),
            loading = data.subscribing,
            onClick = onSubscribe
        )
    }
}
