/*
 * Shows a placeholder while comments load: a full-width box 400dp tall with a small spinner
 * centred horizontally near its top.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CommentLoadingCard() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(400.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The spinner sits 40dp below the box top, is 32dp across and has a 2dp stroke in the
        // primary colour.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 40.dp)
                .size(32.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp,
        )
    }
}
