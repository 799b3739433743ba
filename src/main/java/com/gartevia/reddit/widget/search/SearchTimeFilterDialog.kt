/*
 * Draws a stateless panel for picking a search time range: a title row, a faint divider, a gap,
 * then six SortingItem rows covering TimePeriod values from last hour to all time. Nothing here
 * holds state. Each row's checked flag is computed by comparing its period with the passed
 * timePeriod, and its trailing lambda only reports that period through onTimeSelected. The caller
 * must store the choice and recompose with the new value before the check mark moves.
 */
package com.gartevia.reddit.widget.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.R
import com.gartevia.reddit.widget.custom.SortingItem

/**
 * Hosts can reuse this as is, since it owns no dialog or sheet container and only emits the
 * content column.
 */
@Composable
fun SearchTimeFilterDialog(
    timePeriod: TimePeriod,
    onTimeSelected: (TimePeriod) -> Unit,
) {
    // Only the top corners are rounded. Clipping comes before background, so the surface colour is
    // cut to that shape. The bottom padding keeps the last option off the panel edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp,
                ),
            )
            .background(MaterialTheme.colors.surface)
            .padding(
                bottom = 16.dp,
            ),
    ) {
        // The title row has a fixed height of 48dp, and its text is centred vertically within it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.search_time_filter_title),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                    ),
            )
        }
        // Thin divider line below the title
        Spacer(
            modifier = Modifier
                .padding(
                    horizontal = 24.dp,
                )
                .height(
                    1.dp,
                )
                .fillMaxWidth()
                .background(MaterialTheme.colors.onBackground.copy(alpha = 0.1f)),
        )
        // This gap separates the divider from the first option row.
        Spacer(
            modifier = Modifier
                .height(16.dp),
        )
        // Each row's checked flag is a plain equality test. If timePeriod matches none of the six
        // listed values, no row appears checked.
        SortingItem(
            title = stringResource(id = R.string.search_posts_time_hour),
            checked = timePeriod == TimePeriod.LAST_HOUR,
        ) {
            onTimeSelected(TimePeriod.LAST_HOUR)
        }
        SortingItem(
            title = stringResource(id = R.string.search_posts_time_day),
            checked = timePeriod == TimePeriod.LAST_DAY,
        ) {
            onTimeSelected(TimePeriod.LAST_DAY)
        }
        SortingItem(
            title = stringResource(id = R.string.search_posts_time_week),
            checked = timePeriod == TimePeriod.LAST_WEEK,
        ) {
            onTimeSelected(TimePeriod.LAST_WEEK)
        }
        SortingItem(
            title = stringResource(id = R.string.search_posts_time_month),
            checked = timePeriod == TimePeriod.LAST_MONTH,
        ) {
            onTimeSelected(TimePeriod.LAST_MONTH)
        }
        SortingItem(
            title = stringResource(id = R.string.search_posts_time_year),
            checked = timePeriod == TimePeriod.LAST_YEAR,
        ) {
            onTimeSelected(TimePeriod.LAST_YEAR)
        }
        // The rows appear in order of widening range, from last hour to all time.
        SortingItem(
            title = stringResource(id = R.string.search_posts_time_all_time),
            checked = timePeriod == TimePeriod.ALL_TIME,
        ) {
            onTimeSelected(TimePeriod.ALL_TIME)
        }
    }
}
