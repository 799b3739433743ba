/*
 * Draws a rounded, shadowed bar of fixed height that shows the current submission sort order on
 * the left and a list icon on the right. Tapping the sort label area calls onFilterClicked and
 * tapping the icon calls onLayoutClicked. The composable holds no state of its own, so the label
 * changes only when the caller recomposes it with a different sorting.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.ext.rippleClickable

@Composable
fun SortingCardRounded(
    submissionsSorting: SubmissionsSorting,
    cardLayout: CardLayout,
    onFilterClicked: () -> Unit,
    onLayoutClicked: () -> Unit
) {
    // Each sorting value maps to its own title string, and the when has no else branch, so a new
    // sorting value must get a mapping here before this compiles.
    val titleId = when (submissionsSorting) {
        SubmissionsSorting.HOT -> R.string.sorting_hot_title
        SubmissionsSorting.BEST -> R.string.sorting_best_title
        SubmissionsSorting.NEW -> R.string.sorting_new_title
        SubmissionsSorting.RISING -> R.string.sorting_rising_title
        SubmissionsSorting.CONTROVERSIAL -> R.string.sorting_controversial_title
        SubmissionsSorting.TOP -> R.string.sorting_top_title
    }
    val filterText = stringResource(id = titleId)

    // The same shape goes to both shadow and clip so the shadow outline matches the clipped
    // corners; a 24dp radius on a 48dp height makes both ends fully round.
    val shape = RoundedCornerShape(24.dp)

    // Modifier order matters here: the padding is applied first, so it forms an outer margin, and
    // the 48dp height sits inside it, for 12 + 48 + 6 = 66dp in total. The shadow is drawn before
    // clip so it is not cut off, and the background comes after clip so the surface color takes
    // the rounded shape.
    Row(
        modifier = Modifier
            .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 6.dp)
            .fillMaxWidth()
            .height(48.dp)
            .shadow(
                elevation = 16.dp,
                shape = shape,
                ambientColor = MaterialTheme.colors.onBackground.copy(alpha = 0.7f),
                spotColor = MaterialTheme.colors.onBackground.copy(alpha = 0.7f)
            )
            .clip(shape)
            .background(MaterialTheme.colors.surface),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Sorting selector
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .rippleClickable { onFilterClicked() }
                .padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The inner Row fills the full height and adds its 15dp side padding after
            // rippleClickable, so the whole 48dp-tall block around this label and arrow reacts to
            // taps.
            Text(
                text = filterText,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2
            )
            Icon(
                painterResource(id = R.drawable.ic_comment_arrow_down),
                contentDescription = "",
                tint = MaterialTheme.colors.onSurface
            )
        }

        // The weighted spacer takes all the leftover width, which pushes the layout icon to the
        // right end of the bar.
        Spacer(modifier = Modifier.weight(1f))

        // Layout selector
        Icon(
            imageVector = Icons.Default.List,
            contentDescription = "",
            modifier = Modifier
                .padding(end = 20.dp)
                .rippleClickable(false) { onLayoutClicked() },
            tint = MaterialTheme.colors.primary
        )
    }
}
