/*
 * Draws the placeholder for a list with no content. It stacks an illustration, a muted hint and a
 * pill-shaped refresh button in a horizontally centred column, 80dp below the top. It holds no
 * state and reports taps only through onRefresh.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
fun ListEmptyDataCard(onRefresh: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = 80.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(R.drawable.ic_empty_hint), contentDescription = "")

        Text(
            text = stringResource(R.string.common_hint_empty_content),
            modifier = Modifier
                .padding(top = 12.dp),
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.outline,
        )

        // This button is built the same way as the load-more retry button. Clip before background
        // gives the capsule fill, and clickable before the inner padding makes the whole pill
        // tappable. The 24dp top padding is applied first, so the gap above the button does not
        // respond to taps.
        Text(
            text = stringResource(R.string.common_refresh),
            modifier = Modifier
                .padding(top = 24.dp)
                .clip(RoundedCornerShape(100))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable { onRefresh() }
                .padding(horizontal = 24.dp, vertical = 12.dp),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
}
