/*
 * Draws a pill-shaped bar that turns the current sort and time period into uppercase labels and
 * reports taps through three callbacks. The caller owns the state: this composable only reads
 * searchSorting and timePeriod, so a new choice appears only after the caller recomposes it with
 * new values. The sort segment always shows, the time segment shows only for some sorts, and a
 * weighted spacer keeps the layout icon at the right edge.
 */
package com.gartevia.reddit.widget.contentcard

import com.gartevia.reddit.core.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DensityMedium
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalveno.araw.models.enums.SearchSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.ext.rippleClickable

/** Rounded search-sorting bar: sort selector, an optional time-period selector and a
 *  trailing layout-toggle icon, each with its own ripple. */
@Composable
fun SearchSortingCardRounded(
    searchSorting: SearchSorting,
    timePeriod: TimePeriod,
    cardLayout: CardLayout,
    onSortClicked: () -> Unit,
    onTimeClicked: () -> Unit,
    onLayoutClicked: () -> Unit
) {
    // The time segment shows for RELEVANCE, HOT and COMMENTS and is hidden for TOP and NEW; for
    // example, HOT gives true and TOP gives false.
    val showTime = searchSorting != SearchSorting.TOP && searchSorting != SearchSorting.NEW

    // This when covers every constant and has no else branch, so a new SearchSorting constant
    // fails to compile until it gets a string here.
    val sortLabel = stringResource(
        when (searchSorting) {
            SearchSorting.RELEVANCE -> R.string.search_posts_sort_relevance
            SearchSorting.HOT -> R.string.search_posts_sort_hot
            SearchSorting.NEW -> R.string.search_posts_sort_new
            SearchSorting.TOP -> R.string.search_posts_sort_top
            SearchSorting.COMMENTS -> R.string.search_posts_sort_comment
        }
    )
    // This label is looked up on every composition, even when showTime is false. Like the sort
    // lookup, each TimePeriod constant needs its own branch.
    val timeLabel = stringResource(
        when (timePeriod) {
            TimePeriod.LAST_HOUR -> R.string.time_period_hour
            TimePeriod.LAST_DAY -> R.string.time_period_day
            TimePeriod.LAST_WEEK -> R.string.time_period_week
            TimePeriod.LAST_MONTH -> R.string.time_period_month
            TimePeriod.LAST_YEAR -> R.string.time_period_year
            TimePeriod.ALL_TIME -> R.string.time_period_all
        }
    )

    // A 48 dp height with a 24 dp corner radius gives fully semicircular ends. The shadow comes
    // before the clip, so the accent glow is drawn outside the shape; clipping first would cut it
    // off. The background comes after the clip, so it fills only the rounded area.
    Row(
        modifier = Modifier
            .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 6.dp)
            .fillMaxWidth()
            .height(48.dp)
            .shadow(
                elevation = 16.dp,
                shape = RoundedCornerShape(24.dp),
                ambientColor = AppTheme.colors.accent.copy(alpha = 0.7f),
                spotColor = AppTheme.colors.accent.copy(alpha = 0.7f)
            )
            .clip(RoundedCornerShape(24.dp))
            .background(AppTheme.colors.calloutBackground),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Sort selector.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .rippleClickable { onSortClicked() }
                .padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Kotlin's uppercase() is locale-invariant, so labels convert the same way under every
            // device language.
            Text(
                text = sortLabel.uppercase(),
                color = AppTheme.colors.primaryId,
                style = AppTheme.typography.callout
            )
            Icon(
                painter = androidx.compose.ui.res.painterResource(R.drawable.ic_comment_arrow_down),
                contentDescription = "",
                tint = AppTheme.colors.primaryId
            )
        }

        if (showTime) {
            // Like the sort segment, fillMaxHeight and rippleClickable come before the padding.
            // The tap target and ripple therefore cover the full bar height and the 18 dp side
            // padding, not just the text.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .rippleClickable { onTimeClicked() }
                    .padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = timeLabel.uppercase(),
                    color = AppTheme.colors.primaryId,
                    style = AppTheme.typography.callout
                )
                Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.ic_comment_arrow_down),
                    contentDescription = "",
                    tint = AppTheme.colors.primaryId
                )
            }
        }

        // weight(1f) takes all leftover row width, so the layout icon stays at the right edge
        // whether or not the time segment is present.
        Spacer(modifier = Modifier.weight(1f))

        // Layout-toggle icon.
        Icon(
            imageVector = Icons.Default.DensityMedium,
            contentDescription = "",
            tint = AppTheme.colors.iconTint,
            modifier = Modifier
                .padding(end = 24.dp)
                .rippleClickable(false) { onLayoutClicked() }
        )
    }
}
