/*
 * Draws a tiny dot: an empty Text sized to 2 dp and clipped with 1 dp rounded corners.
 */
package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun SubmissionDot(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, ahead of the size and the clip.
    Text(
        text = "",
        modifier = modifier
            .size(2.dp)
            .clip(RoundedCornerShape(1.dp))

    )
}
