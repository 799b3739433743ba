/*
 * Builds the sort sheet as a Column with rounded top corners over the surface colour. It holds a
 * title and then one 48dp row for every CommentsSorting value, in enum order. Each row maps its
 * sorting to a label string and shows a check icon only when that sorting equals the one passed
 * in. A tap calls onSortingSelected and nothing else, so the caller must update the selection and
 * close the sheet.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable
import com.zalveno.araw.models.enums.CommentsSorting

/**
 * The comment sort sheet: one row per sorting, the current one checked; a tap hands the choice on.
 */
@Composable
fun CommentBottomDialog(commentsSorting: CommentsSorting, onSortingSelected: (CommentsSorting) -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(MaterialTheme.colors.surface)
            .padding(bottom = 12.dp)
    ) {
        Text(
            text = stringResource(R.string.comment_sorting_title),
            modifier = Modifier.padding(18.dp),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle1
        )
        // values() gives every constant a row automatically. The when below has no else branch, so
        // a new constant also needs a label branch or this will not compile. rippleClickable sits
        // before the horizontal padding, so the whole full-width 48dp row is the touch target.
        CommentsSorting.values().forEach { sorting ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .rippleClickable { onSortingSelected(sorting) }
                    .padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives the label all the space left of the icon, so the check mark
                // always sits at the row's end.
                Text(
                    text = stringResource(
                        when (sorting) {
                            CommentsSorting.BEST -> R.string.comment_sorting_best
                            CommentsSorting.TOP -> R.string.comment_sorting_top
                            CommentsSorting.NEW -> R.string.comment_sorting_new
                            CommentsSorting.CONTROVERSIAL -> R.string.comment_sorting_controversial
                            CommentsSorting.OLD -> R.string.comment_sorting_old
                            CommentsSorting.QA -> R.string.comment_sorting_qa
                        }
                    ),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body1
                )
                // Selection compares with the sorting passed in, and enum values are distinct, so
                // at most one row carries the check.
                if (sorting == commentsSorting) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_tag_check),
                        contentDescription = "",
                        tint = MaterialTheme.colors.primary
                    )
                }
            }
        }
    }
}
