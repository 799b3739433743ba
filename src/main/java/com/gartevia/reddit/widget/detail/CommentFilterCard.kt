/*
 * Shows a 48 dp bar with the label of the current comment sort and a down arrow. Tapping the label
 * and arrow calls onFilterClicked. The sort is read from the CommentFilter passed in, so the label
 * changes only when the caller recomposes this card with a new filter.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalveno.araw.models.enums.CommentsSorting
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.detail.CommentFilter
import com.gartevia.reddit.ext.rippleClickable

@Composable
fun CommentFilterCard(
    commentFilter: CommentFilter,
    onFilterClicked: () -> Unit,
    onFilterSelected: (CommentsSorting) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    val currentSort = commentFilter.commentsSorting
    // Each listed sorting maps to its own string resource. Any other CommentsSorting value falls
    // through to else and gets no label text.
    val sortLabel = when (currentSort) {
        CommentsSorting.BEST -> stringResource(R.string.comment_sorting_best)
        CommentsSorting.TOP -> stringResource(R.string.comment_sorting_top)
        CommentsSorting.NEW -> stringResource(R.string.comment_sorting_new)
        CommentsSorting.CONTROVERSIAL -> stringResource(R.string.comment_sorting_controversial)
        CommentsSorting.OLD -> stringResource(R.string.comment_sorting_old)
        CommentsSorting.QA -> stringResource(R.string.comment_sorting_qa)
        else -> ""
    }

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The outer row fills the width and paints the surface colour. The inner row wraps only
        // its content, so only the label and arrow respond to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(MaterialTheme.colors.surface)
        ) {
            // The click modifier comes before the padding, so the 18 dp start inset is part of the
            // tappable area and its ripple. fillMaxHeight stretches that area over the full 48 dp.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .rippleClickable {
                        onFilterClicked()
                    }
                    .padding(start = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = sortLabel,
                    modifier = Modifier,
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.subtitle2
                )
                // The arrow uses the same onSurface tint as the label, so the two read as one
                // control.
                Icon(
                    painter = painterResource(id = R.drawable.ic_comment_arrow_down),
                    contentDescription = "",
                    tint = MaterialTheme.colors.onSurface
                )
            }
        }
    }
}
