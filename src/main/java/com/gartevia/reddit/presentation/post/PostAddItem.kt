/*
 * Draws a square tile with a rounded border and a centred plus icon. Tapping it calls onAdd, and
 * the tile holds no state of its own.
 */
package com.gartevia.reddit.presentation.post

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R

@Composable
fun PostAddItem(
    onAdd: () -> Unit
) {

    // Padding comes first, so the tile is inset from the full width. aspectRatio(1f) then makes
    // the height equal to the remaining width; for example, 200dp available gives a 182dp square.
    // The border reuses the 12dp clip shape, and clickable comes last, so the ripple stays inside
    // the rounded corners.
    Box(
        modifier = Modifier
            .padding(9.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .aspectRatio(1f)
            .border(
                1.dp,
                MaterialTheme.colors.primary.copy(alpha = 0.6f),
                RoundedCornerShape(12.dp)
            )
            .clickable(onClick = onAdd),
        contentAlignment = Alignment.Center
    ) {
        // The icon keeps its natural size and is centred by the Box's contentAlignment. Its
        // primary tint matches the border at full opacity.
        Icon(
            painter = painterResource(id = R.drawable.ic_add),
            contentDescription = "",
            modifier = Modifier,
            tint = MaterialTheme.colors.primary
        )
    }
}
