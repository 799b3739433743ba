/*
 * A stateless composable that draws a pill for display only: an up icon with the formatted count,
 * a faint divider and a down icon, on the accent background. It has no click handling. The 32dp
 * height with 16dp corners gives fully round ends, and the inner pieces repeat those radii only on
 * their outer sides so they meet flush in the middle.
 */
package com.gartevia.reddit.widget.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.MaterialTheme.typography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.core.theme.accent
import com.gartevia.reddit.core.theme.textSecondary
import com.gartevia.reddit.utils.CountUtils

@Composable
fun UpVote(count: Int) {
    // The 16dp clip is half of the 32dp height, which turns both ends into semicircles.
    Row(
        modifier = Modifier
            .height(32.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colorScheme.accent),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the left corners are rounded, matching the outer pill. The 5dp end padding plus the
        // text's 6dp horizontal padding leave 11dp between the count and the divider.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 16.dp))
                .padding(end = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_up),
                contentDescription = "",
                tint = colorScheme.textSecondary,
                modifier = Modifier.padding(start = 12.dp)
            )
            // The count passes through CountUtils.formatCount rather than toString.
            Text(
                text = CountUtils.formatCount(count),
                style = typography.labelMedium,
                color = colorScheme.textSecondary,
                modifier = Modifier
                    .padding(horizontal = 6.dp)
            )
        }
        // The divider is 18dp tall inside a 32dp row, so centering leaves 7dp above and below it.
        // Because alpha comes before background, the line is drawn at 30% opacity.
        Spacer(
            modifier = Modifier
                .height(18.dp)
                .width(1.dp)
                .clip(RoundedCornerShape(1.dp))
                .alpha(0.3f)
                .background(colorScheme.textSecondary)
        )
        // This is a 32dp square with only its right corners rounded at 16dp, matching the pill's
        // right end. The down icon sits centered with no extra padding.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 0.dp)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_down),
                contentDescription = "",
                tint = colorScheme.textSecondary
            )
        }
    }
}
