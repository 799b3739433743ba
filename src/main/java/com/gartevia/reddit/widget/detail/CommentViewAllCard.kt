/*
 * Draws a full-width 48dp bar on the surface colour that holds one label, and tapping that label
 * calls the caller's onViewAll callback.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable

@Composable
fun CommentViewAllCard(
    onViewAll: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(MaterialTheme.colorScheme.surface),
    ) {
        // Only this inner row takes clicks, and it is sized to the label plus 18dp on each side at
        // full bar height, so the rest of the bar's width does nothing when tapped. Padding comes
        // after rippleClickable, so the padded area is part of the click and ripple region.
        val modifier = Modifier
            .fillMaxHeight()
            .rippleClickable(onClick = { onViewAll() })
            .padding(horizontal = 18.dp)
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.comment_view_all),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }

}
