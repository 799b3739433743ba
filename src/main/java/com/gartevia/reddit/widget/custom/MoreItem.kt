/*
 * Renders one text row of a dropdown menu. The item's own padding is zeroed, and the title is
 * inset 18dp from the start and weighted to fill the row, so the whole width runs onClick.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MoreItem(
    title: String,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        onClick = onClick,
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 18.dp).weight(1f),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1
        )
    }
}
