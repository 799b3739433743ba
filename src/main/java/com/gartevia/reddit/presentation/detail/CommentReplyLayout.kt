/*
 * Draws a full-width strip in the surface colour that holds a rounded, tappable pill with a reply
 * icon and hint text. A tap calls onClick.
 */
package com.gartevia.reddit.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable

/**
 * The "add a comment" bar at the foot of the detail list; a tap opens the reply to the post.
 */
@Composable
fun CommentReplyLayout(onClick: () -> Unit) {
    // Modifier order decides the shape. The first background and padding make the outer strip. The
    // height and the clip with a 22 dp radius, half of 44, give the pill fully round ends. The
    // second background and the ripple are then confined to the pill, and the last padding insets
    // its content.
    Row(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 15.dp, vertical = 10.dp)
            .height(44.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(MaterialTheme.colors.background)
            .rippleClickable { onClick() }
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_reply),
            contentDescription = "",
            tint = MaterialTheme.colors.onSurface
        )
        // The start padding spaces the hint 10 dp from the icon.
        Text(
            text = stringResource(id = R.string.detail_reply_hint),
            modifier = Modifier.padding(start = 10.dp),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2
        )
    }
}
