/*
 * Draws a full-width, horizontally centered error state: an image, a title, a message and a
 * pill-shaped retry label that calls onRetry when tapped; the card keeps no state, so every tap
 * calls onRetry again.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R

@Composable
fun ListDataLoadErrorCard(onRetry: () -> Unit) {

    // The 80dp top padding pushes the whole group down from the top of the space it is placed in.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(painter = painterResource(R.drawable.ic_error_hint), contentDescription = "")

        Text(
            text = stringResource(R.string.common_hint_data_error_title),
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyMedium
        )

        Text(
            text = stringResource(R.string.common_hint_data_error),
            modifier = Modifier.padding(top = 19.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelLarge
        )

        // Modifier order matters: the outer 36dp padding comes before clip so the gap stays
        // unshaded; clip precedes background and clickable so both the fill and the ripple take
        // the rounded shape; the inner padding comes last so the whole padded pill is tappable. A
        // 100 percent corner is capped at half the shorter side, giving fully round ends.
        Text(
            text = stringResource(R.string.common_retry),
            modifier = Modifier
                .padding(top = 36.dp)
                .clip(RoundedCornerShape(100))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable(onClick = { onRetry() })
                .padding(horizontal = 36.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.titleLarge,
        )

    }

}
