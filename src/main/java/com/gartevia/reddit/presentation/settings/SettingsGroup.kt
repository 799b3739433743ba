/*
 * Lays out one settings section: a label in the primary color, then the caller's rows in a column
 * clipped to 8dp rounded corners. The outer padding is on the start, top and end only, so stacked
 * groups are spaced apart by their top padding alone.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * A titled group of settings rows; the rows sit in one rounded block below the label.
 */
@Composable
fun SettingsGroup(modifier: Modifier = Modifier, label: String, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier.padding(start = 18.dp, top = 18.dp, end = 18.dp)) {
        Text(
            text = label,
            modifier = Modifier.padding(start = 4.dp, bottom = 8.dp),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.subtitle2
        )
        // The clip is on the column that holds the rows, so the row backgrounds are cut to the
        // rounded corners too.
        Column(Modifier.clip(RoundedCornerShape(8.dp)), content = content)
    }
}
