/*
 * Draws one row of a people search result: a rounded avatar, the account's fullname, its creation
 * time via timeAgo, and a follow button. The composable keeps no state of its own. Follow status
 * and the in-progress flag are read from redditorWrap, so the caller must update that object to
 * change the button. A tap on the row calls onClick and a tap on the button calls onSubscribe.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.RedditorWrap
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.ext.timeAgo
import com.gartevia.reddit.widget.custom.LoadingIndicator
import com.gartevia.reddit.widget.custom.LoadingIndicatorTypes

@Composable
fun SearchPeopleCard(redditorWrap: RedditorWrap, onClick: () -> Unit, onSubscribe: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 18.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Coil loads the icon asynchronously and shows the holder drawable both while loading and
        // on failure. RoundedCornerShape(24) is a percentage, so the 48dp square gets corners of
        // about 11.5dp rather than a full circle.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(redditorWrap.redditor.iconImg.reduceAmp())
                .placeholder(R.drawable.holder)
                .error(R.drawable.holder)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(24)),
        )
        // weight(1f) gives the text column all the width left after the avatar and button, which
        // keeps the button at the row's end.
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            Text(
                text = redditorWrap.redditor.fullname,
                modifier = Modifier.padding(start = 12.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = redditorWrap.redditor.created.timeAgo(),
                modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body2
            )
        }
        // A null subreddit or a null isSubscriber fails the == true check, so the button then
        // shows the follow label.
        val btnText = if (redditorWrap.redditor.subreddit?.isSubscriber == true) {
            stringResource(R.string.user_detail_following)
        } else {
            stringResource(R.string.user_detail_follow)
        }
        // This value is read once so the label's alpha and the indicator below always agree.
        val subscribing = redditorWrap.subscribing
        // The button has its own clickable, separate from the row's, and the 120dp minimum width
        // keeps it from shrinking when the label changes. RoundedCornerShape(100) rounds both ends
        // fully.
        Box(
            modifier = Modifier
                .height(40.dp)
                .widthIn(min = 120.dp)
                .clip(RoundedCornerShape(100))
                .background(MaterialTheme.colors.primary)
                .clickable { onSubscribe() },
            contentAlignment = Alignment.Center
        ) {
            // Text stays laid out while hidden so the button keeps its size during loading
            Text(
                text = btnText,
                modifier = Modifier.alpha(if (subscribing) 0f else 1f),
                color = MaterialTheme.colors.onSurface,
                letterSpacing = 1.sp,
                style = MaterialTheme.typography.body1
            )
            if (subscribing) {
                // contentAlignment centres the indicator over the invisible label.
                LoadingIndicator(type = LoadingIndicatorTypes.Flashing, size = 8.dp, color = MaterialTheme.colors.onPrimary)
            }
        }
    }
}
