/*
 * Builds a composable lambda that renders a tab title in the subtitle2 style, using the theme's
 * primary color when selected and its onBackground color otherwise.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal fun TabTitle(
    selected: Boolean,
    title: String
): @Composable () -> Unit = {
    val style = MaterialTheme.typography.subtitle2
    val color: Color
    if (selected) {
        color = MaterialTheme.colors.primary
    } else {
        color = MaterialTheme.colors.onBackground
    }
    Text(
        title, color = color,
        style = style
    )
}
