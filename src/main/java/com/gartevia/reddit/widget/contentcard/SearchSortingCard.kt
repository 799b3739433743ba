/*
 * Draws a 48dp header bar for search results with a tappable sort label, an optional tappable
 * time-period label and a layout icon at the right end. It holds no state of its own. On each
 * recomposition it turns the given SearchSorting and TimePeriod into display strings and passes
 * taps to the three callbacks. The caller updates those values and recomposes the bar.
 */
package com.gartevia.reddit.widget.contentcard

import com.gartevia.reddit.core.theme.commentCardBackgroundDividerColor
import com.gartevia.reddit.core.theme.bodyColorlight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalveno.araw.models.enums.SearchSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.ext.rippleClickable
import java.util.Locale

@Composable
fun SearchSortingCard(
		searchSorting: SearchSorting,
		timePeriod: TimePeriod,
		cardLayout: CardLayout,
		onSortClicked: () -> Unit,
		onTimeClicked: () -> Unit,
		onLayoutClicked: () -> Unit
) {
	// The bar has a fixed height, so the label rows that use fillMaxHeight get tap targets the
	// full 48dp tall.
	val mediumModifier = Modifier.fillMaxWidth().height(48.dp)
	Row(
			verticalAlignment = Alignment.CenterVertically,
			modifier = mediumModifier
					.background(MaterialTheme.colors.commentCardBackgroundDividerColor)
	) {

		// SORT-LABEL AND ARROW
		Row(
				modifier = Modifier.fillMaxHeight()
						.rippleClickable { onSortClicked() }
						.padding(horizontal = 18.dp),
				verticalAlignment = Alignment.CenterVertically
		) {
			// Used as an expression, this when must cover every SearchSorting constant, so adding
			// a constant to the enum will not compile until it gets a label here.
			val sortText = when (searchSorting) {
				SearchSorting.RELEVANCE -> stringResource(R.string.search_posts_sort_relevance)
				SearchSorting.HOT -> stringResource(R.string.search_posts_sort_hot)
				SearchSorting.NEW -> stringResource(R.string.search_posts_sort_new)
				SearchSorting.TOP -> stringResource(R.string.search_posts_sort_top)
				SearchSorting.COMMENTS -> stringResource(R.string.search_posts_sort_comment)
			}
			// Locale.ROOT keeps the upper-casing the same on every device, because locale rules
			// such as Turkish dotted i would otherwise change the letters.
			Text(
					text = sortText.uppercase(Locale.ROOT),
					style = MaterialTheme.typography.caption,
					color = MaterialTheme.colors.bodyColorlight()
			)
			Icon(
					painter = painterResource(R.drawable.ic_comment_arrow_down),
					contentDescription = "",
					tint = MaterialTheme.colors.bodyColorlight()
			)
		}

		// TIME-LABEL AND ARROW
		if (searchSorting != SearchSorting.TOP && searchSorting != SearchSorting.NEW) {
			// The time label appears only for RELEVANCE, HOT and COMMENTS. For TOP and NEW the
			// whole row is skipped, so the bar shows only the sort label and the icon.
			Row(
					modifier = Modifier.fillMaxHeight()
							.rippleClickable { onTimeClicked() }
							.padding(horizontal = 18.dp),
					verticalAlignment = Alignment.CenterVertically
			) {
				// Like the sort mapping, this must cover every TimePeriod constant to compile.
				val text = when (timePeriod) {
					TimePeriod.LAST_HOUR -> stringResource(R.string.time_period_hour)
					TimePeriod.LAST_DAY -> stringResource(R.string.time_period_day)
					TimePeriod.LAST_WEEK -> stringResource(R.string.time_period_week)
					TimePeriod.LAST_MONTH -> stringResource(R.string.time_period_month)
					TimePeriod.LAST_YEAR -> stringResource(R.string.time_period_year)
					TimePeriod.ALL_TIME -> stringResource(R.string.time_period_all)
				}
				Text(
						text = text.uppercase(Locale.ROOT),
						style = MaterialTheme.typography.caption,
						color = MaterialTheme.colors.bodyColorlight()
				)
				Icon(
						painter = painterResource(R.drawable.ic_comment_arrow_down),
						contentDescription = "",
						tint = MaterialTheme.colors.bodyColorlight()
				)
			}
		}

		// The weighted spacer takes up all remaining width, so the layout icon stays at the right
		// edge whether or not the time label is shown.
		Spacer(modifier = Modifier.weight(1F))
		// Here the padding comes before the click modifier, so the 24dp end gap is not part of the
		// tap area. The label rows apply the click first, so their 18dp side padding can be
		// tapped.
		Icon(
				imageVector = Icons.Default.List,
				contentDescription = "",
				tint = MaterialTheme.colors.onSurface,
				modifier = Modifier
						.padding(end = 24.dp)
						.rippleClickable(false) {
							onLayoutClicked()
						}
		)
	}
}
