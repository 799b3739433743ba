/*
 * Draws a tiny mark as an empty Text that only supplies a node to size. The 1dp corner radius is
 * half of the 2dp side.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** A 2dp separator dot; its colour is the background the caller's modifier gives it. */
@Composable
fun Dot(modifier: Modifier = Modifier) {
    Text(
        text = "",
        modifier = modifier
            .size(2.dp)
            .clip(RoundedCornerShape(1.dp))
    )
}
