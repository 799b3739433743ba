/*
 * Builds a fixed-height subreddit header card from a SubredditWrap: a cropped banner on top, a
 * strip below with the display name, member count and a join button, and a round icon laid over
 * the seam between them. The card keeps no state. The wrap's subreddit and subscribing flag decide
 * what is drawn. A tap only hands the subreddit to onJoin, so the card changes only when the
 * caller supplies an updated wrap.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.zalveno.araw.models.Subreddit
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.SubredditWrap
import com.gartevia.reddit.ext.formatDecimalSeparator
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.ext.banner
import com.gartevia.reddit.ext.icon
import com.gartevia.reddit.widget.custom.LoadingIndicator
import com.gartevia.reddit.widget.custom.LoadingIndicatorTypes

import com.gartevia.reddit.core.theme.AppTheme as MenoTheme

@Composable
fun SubRedditDetailCard(subredditWrap: SubredditWrap, onJoin: (Subreddit) -> Unit) {
    // BottomStart places the icon drawn last in this Box relative to the card's bottom-left
    // corner. Its 66dp bottom padding and 80dp size put it 118dp to 198dp from the top of the
    // 264dp card, so it covers the banner (which ends at 180dp) by 62dp and the strip by 18dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(264.dp)
            .shadow(
                elevation = 20.dp,
                spotColor = MenoTheme.colors.shadowSpot.copy(alpha = 0.5f),
                ambientColor = MenoTheme.colors.shadowAmbient.copy(alpha = 0.5f)
            ),
        contentAlignment = Alignment.BottomStart
    ) {
        // With the 180dp banner, the Row below fills the remaining 84dp because it uses
        // fillMaxSize.
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The same default drawable serves as placeholder and error, so it shows while the
            // banner loads and whenever the banner cannot be loaded. Crop fills the band instead
            // of letterboxing.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(subredditWrap.subreddit.banner()?.reduceAmp())
                    .placeholder(R.drawable.bg_sr_default)
                    .error(R.drawable.bg_sr_default)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                contentScale = ContentScale.Crop
            )
            // Bottom alignment pins the 72dp button (40dp height plus 16dp padding on each side)
            // to the strip's bottom, leaving 12dp above it.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MenoTheme.colors.cardBackground),
                verticalAlignment = Alignment.Bottom
            ) {
                // weight(1f) gives the texts whatever width the button leaves.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .background(MenoTheme.colors.cardBackground)
                ) {
                    // The 27dp top padding clears the icon, which reaches 18dp into the strip, so
                    // the name starts 9dp below the icon's edge.
                    Text(
                        text = subredditWrap.subreddit.displayName,
                        modifier = Modifier.padding(start = 18.dp, top = 27.dp),
                        color = MenoTheme.colors.onGlass,
                        style = MenoTheme.typography.headlineByColumn
                    )
                    Text(
                        text = "${subredditWrap.subreddit.subscribers.formatDecimalSeparator()} ${stringResource(R.string.subreddit_detail_member)}",
                        modifier = Modifier.padding(start = 18.dp),
                        color = MenoTheme.colors.secondaryText,
                        style = MenoTheme.typography.subTitleByColumn
                    )
                }
                // Only an isSubscriber value of exactly true selects the joined label; every other
                // value selects join.
                val btnStr = stringResource(
                    id = if (subredditWrap.subreddit.isSubscriber == true) {
                        R.string.subreddit_detail_joined
                    } else {
                        R.string.subreddit_detail_join
                    }
                )
                // Clip comes before background and clickable, so both the fill and the press
                // indication follow the pill shape. The click passes the subreddit whatever its
                // join state or subscribing flag.
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .height(40.dp)
                        .widthIn(min = 80.dp)
                        .clip(RoundedCornerShape(100))
                        .background(MenoTheme.colors.glass)
                        .clickable { onJoin(subredditWrap.subreddit) },
                    contentAlignment = Alignment.Center
                ) {
                    // The label stays in place while subscribing so the button keeps its size
                    Text(
                        text = btnStr,
                        modifier = Modifier.alpha(if (subredditWrap.subscribing) 0f else 1f),
                        color = MenoTheme.colors.onGlass,
                        letterSpacing = 1.sp,
                        style = MenoTheme.typography.callout
                    )
                    // While subscribing, the indicator is drawn centered over the now transparent
                    // label.
                    if (subredditWrap.subscribing) {
                        LoadingIndicator(
                            type = LoadingIndicatorTypes.Flashing,
                            size = 8.dp,
                            color = MenoTheme.colors.icon
                        )
                    }
                }
            }
        }

        // Icon sits over the lower edge of the banner
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(subredditWrap.subreddit.icon())
                .placeholder(R.drawable.ic_sr_default)
                .error(R.drawable.ic_sr_default)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 18.dp, bottom = 66.dp)
                .size(80.dp)
                .clip(RoundedCornerShape(100.dp))
                .background(MenoTheme.colors.cardBackground)
                .border(1.dp, MenoTheme.colors.cardBackground, RoundedCornerShape(100.dp))
        )
    }
}
