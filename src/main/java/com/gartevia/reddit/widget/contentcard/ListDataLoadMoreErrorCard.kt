/*
 * Draws a full-width row for when loading more list items fails. The row holds a muted hint and a
 * pill-shaped retry button. It keeps no state, and a tap on the button only calls the caller's
 * onRetry.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gartevia.reddit.R

@Composable
fun ListDataLoadMoreErrorCard(onRetry: () -> Unit) {
    // The 16dp bottom padding comes before height in the chain, so the row takes 92dp in all. Its
    // content is centred in the inner 76dp.
    Row(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth(1f)
            .height(76.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.common_hint_load_more_error),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.outline,
        )

        // Modifier order matters here. Clip before background rounds the fill, and
        // RoundedCornerShape(100) means 100 percent corners, a full capsule. Clickable comes
        // before the inner padding, so that padding is part of the touch target. The 12dp start
        // gap comes first and stays outside the tappable area.
        Text(
            text = stringResource(R.string.common_retry),
            modifier = Modifier
                .padding(start = 12.dp)
                .clip(RoundedCornerShape(100))
                .background(MaterialTheme.colorScheme.inverseOnSurface)
                .clickable { onRetry() }
                .padding(horizontal = 24.dp, vertical = 12.dp),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
}
