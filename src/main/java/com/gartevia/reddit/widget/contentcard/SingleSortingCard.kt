/*
 * Draws a 48dp full-width header row with a layout label at its start and a list icon pushed to
 * its end. Only the icon, not the row, reacts to taps, and it does so by calling onLayoutClicked.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.ext.rippleClickable

@Composable
fun SingleSortingCard(
    cardLayout: CardLayout,
    onLayoutClicked: () -> Unit,
) {
    // The height is fixed at 48dp, and the Row's vertical alignment below centres both the label
    // and the icon within that height.
    val modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(MaterialTheme.colorScheme.background)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.common_layout),
            modifier = Modifier.padding(start = 18.dp),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.secondary
        )

        // The weight of 1F takes all the width the label and icon leave over, which pins the icon
        // against the row's end edge.
        Spacer(modifier = Modifier.weight(1F))

        // The click handler sits on the icon's own modifier, so only the icon's bounds start the
        // layout action; the 24dp end padding keeps it clear of the edge.
        Icon(
            imageVector = Icons.Default.List,
            contentDescription = "",
            tint = MaterialTheme.colorScheme.tertiary,
            modifier = Modifier
                .padding(end = 24.dp)
                .rippleClickable(false) { onLayoutClicked() }
        )
    }
}
