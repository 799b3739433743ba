/*
 * Draws one compact, clickable row for a subreddit list: a rounded surface card with the
 * subreddit's icon and display name. It accepts the broader SubredditData type but renders content
 * only for a Subreddit. Any other subtype gets an empty card that still reports taps through
 * onClick. Both branches write an error-level log line each time they are composed.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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

import com.zalveno.araw.models.Subreddit
import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.recomposeHighlighter
import com.gartevia.reddit.ext.icon

import com.gartevia.reddit.core.log.AppLog

/**
 * onClick receives the same instance that was passed in, whatever its subtype.
 */
@Composable
fun SubredditCard(subreddit: SubredditData, onClick: (SubredditData) -> Unit) {
    // The first 9dp padding is a margin outside the clip and click area. The last 12dp padding is
    // inside it, so the 72dp height leaves 48dp for content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 9.dp, vertical = 9.dp)
            .height(72.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colors.surface)
            .recomposeHighlighter()
            .clickable { onClick(subreddit) }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (subreddit) {
            is Subreddit -> {
                AppLog.e("is Subreddit")
                // fillMaxHeight with aspectRatio(1f) makes the icon a 48dp square. A separate
                // holder drawable shows while it loads, and the default icon shows if loading
                // fails.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(subreddit.icon())
                        .placeholder(R.drawable.holder)
                        .error(R.drawable.ic_sr_default)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(24.dp)),
                    contentScale = ContentScale.Crop
                )
                // Long names wrap to at most two lines and then end in an ellipsis.
                Text(
                    text = subreddit.displayName,
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.overline
                )
            }
            else -> {
                // Nothing is drawn here, so the styled row stays blank.
                AppLog.e("not Subreddit")
            }
        }
    }
}
