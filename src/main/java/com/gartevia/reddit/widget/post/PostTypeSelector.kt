/*
 * Shows a horizontally scrolling row of post-type choices for composing a post, with types the
 * subreddit turns off left out, and marks the current type. PostTypeSelector builds the list of
 * types and renders one PostTypeSelectorItem for each. Tapping an item's icon passes that type to
 * onNewTypeSelected. No selection state is kept here, so the highlight moves only when the caller
 * passes the new type back as currentType.
 */
package com.gartevia.reddit.widget.post

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalveno.araw.models.Subreddit
import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.PostType

@Composable
fun PostTypeSelector(
    modifier: Modifier = Modifier,
    subreddit: SubredditData?,
    currentType: PostType,
    onNewTypeSelected: (newType: PostType) -> Unit
) {
    // The list is rebuilt on every recomposition, and its order is the order shown on screen. A
    // null subreddit, or any SubredditData that is not a Subreddit, keeps all five types.
    val types = mutableListOf(
        PostType.TEXT,
        PostType.IMAGE,
        PostType.VIDEO,
        PostType.LINK,
        PostType.POLL
    )
    // Hide the post types the subreddit explicitly disallows
    if (subreddit is Subreddit) {
        // Comparing with false means a null flag keeps the type, so only an explicit false removes
        // it. TEXT and LINK are never removed, so the row always has at least two items.
        if (subreddit.allowImages == false) {
            types.remove(PostType.IMAGE)
        }
        if (subreddit.areVideoAllowed == false) {
            types.remove(PostType.VIDEO)
        }
        if (subreddit.arePollsAllowed == false) {
            types.remove(PostType.POLL)
        }
    }
    // Modifier order matters here. The shadow comes before the background so it is drawn around
    // the surface, and the padding comes after it so the spacing sits inside the coloured area.
    LazyRow(
        modifier = modifier
            .shadow(
                elevation = 12.dp,
                ambientColor = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                spotColor = MaterialTheme.colors.onSurface.copy(alpha = 0.7f)
            )
            .background(MaterialTheme.colors.surface)
            .padding(start = 6.dp, top = 17.dp, end = 6.dp, bottom = 23.dp)
    ) {
        items(types) {
            // Selection is found by equality. If currentType was removed above, for example IMAGE
            // when images are off, no item shows as selected.
            PostTypeSelectorItem(
                type = it,
                selected = currentType == it,
                onSelect = onNewTypeSelected
            )
        }
    }
}

@Composable
private fun PostTypeSelectorItem(
    modifier: Modifier = Modifier,
    type: PostType,
    selected: Boolean,
    onSelect: (newType: PostType) -> Unit
) {
    // This when and the one for labelRes have no else branch, so any new PostType value needs a
    // branch in both.
    val icon = painterResource(
        id = when (type) {
            PostType.TEXT -> R.drawable.ic_post_text
            PostType.IMAGE -> R.drawable.ic_post_image
            PostType.VIDEO -> R.drawable.ic_post_video
            PostType.LINK -> R.drawable.ic_post_link
            PostType.POLL -> R.drawable.ic_post_poll
        }
    )
    val labelRes = when (type) {
        PostType.TEXT -> R.string.post_type_text
        PostType.IMAGE -> R.string.post_type_images
        PostType.VIDEO -> R.string.post_type_video
        PostType.LINK -> R.string.post_type_link
        PostType.POLL -> R.string.post_type_poll
    }
    val label = stringResource(id = labelRes)

    // Unselected items are dimmed to 30% opacity, and the label is dimmed along with the icon.
    Column(
        modifier = modifier.alpha(if (selected) 1f else 0.3f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = icon,
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(42.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable(onClick = remember(onSelect, type) { { onSelect(type) } })
                    .background(MaterialTheme.colors.background),
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground)
            )
            // The badge is placed at the Box's top end. The Image is 66dp wide (42dp plus 12dp
            // padding on each side), so the 22dp badge covers the 12dp right padding and overlaps
            // 10dp of the icon.
            if (selected) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_post_check),
                    contentDescription = "",
                    modifier = Modifier
                        .size(22.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colors.surface)
                        .border(1.dp, MaterialTheme.colors.surface, RoundedCornerShape(12.dp)),
                    tint = MaterialTheme.colors.primary
                )
            }
        }
        Text(
            text = label,
            modifier = Modifier.padding(top = 6.dp),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.caption
        )
    }
}
