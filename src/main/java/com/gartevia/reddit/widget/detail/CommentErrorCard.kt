/*
 * Draws a centred error hint for the comment area: an illustration, a title, a message and a
 * pill-shaped retry button. The button calls onRetry when tapped. The card holds no state, so the
 * caller handles everything a retry does.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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

@Composable
fun CommentErrorCard(
    onRetry: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // size comes first and fixes the bounds at 120 dp, so the aspectRatio after it has to fit
        // inside those bounds.
        Image(
            painter = painterResource(id = R.drawable.ic_error_hint),
            contentDescription = "",
            modifier = Modifier
                .size(120.dp)
                .aspectRatio(1.2068965f)
        )
        // The top paddings of 8, 19 and 20 dp set the gaps between the image, title, message and
        // button.
        Text(
            text = stringResource(id = R.string.common_hint_data_error_title),
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h5
        )
        Text(
            text = stringResource(id = R.string.common_hint_data_error),
            modifier = Modifier.padding(top = 19.dp),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2
        )
        // Modifier order shapes the button. clip and background come before clickable, so the
        // ripple and the touch area follow the rounded shape. The last padding sits inside the
        // background and enlarges the pill around the label. RoundedCornerShape(100) means 100
        // percent corners, so the ends are fully round.
        Text(
            text = stringResource(id = R.string.common_retry),
            modifier = Modifier
                .padding(top = 20.dp)
                .clip(RoundedCornerShape(100))
                .background(MaterialTheme.colors.secondary)
                .clickable { onRetry() }
                .padding(horizontal = 36.dp, vertical = 12.dp),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.button
        )
    }
}
