/*
 * Draws a fixed 100 by 40 dp pill in the theme's primary colour with its label centred, calling
 * onClick when tapped. While loading, the label is hidden through zero alpha rather than removed,
 * and a flashing indicator is drawn in its place. The click handler stays attached during loading.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// used to display progress if it is loading
@Composable
fun FollowButton(
    modifier: Modifier = Modifier,
    displayText: String,
    loading: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(40.dp)
            .width(100.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(MaterialTheme.colors.primary)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = displayText,
            modifier = Modifier.alpha(if (loading) 0f else 1f),
            color = MaterialTheme.colors.onPrimary,
            letterSpacing = 1.sp,
            style = MaterialTheme.typography.button
        )
        // Box stacks its children, so the indicator is drawn last and sits over the invisible
        // label at the centre.
        if (loading) {
            LoadingIndicator(
                type = LoadingIndicatorTypes.Flashing,
                size = 8.dp,
                color = MaterialTheme.colors.onPrimary
            )
        }
    }
}
