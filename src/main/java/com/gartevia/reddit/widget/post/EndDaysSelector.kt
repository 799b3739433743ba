/*
 * A panel with rounded top corners for picking how many days a poll stays open. EndDaysSelector
 * draws a hint row, a faint divider and seven EndDaysItem rows for 1 to 7 days. A row is
 * highlighted when its number equals current, and tapping it passes that number to onSelect. The
 * selection lives with the caller, so the highlight only moves once the caller supplies a new
 * current.
 */
package com.gartevia.reddit.widget.post

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable

/**
 * Draws one pill-shaped row for content days. Selected rows use the secondaryContainer background
 * and the others use surface.
 */
@Composable
private fun EndDaysItem(content: Int, selected: Boolean, onSelect: (Int) -> Unit) {
    val backgroundColor = if (selected)
        MaterialTheme.colorScheme.secondaryContainer else
        MaterialTheme.colorScheme.surface

    // Values 1 to 6 have their own strings. Any other value, including 0 or numbers above 7, falls
    // back to the 7-day label.
    val label = when (content) {
        1 -> stringResource(id = R.string.post_poll_end_1_day)
        2 -> stringResource(id = R.string.post_poll_end_2_day)
        3 -> stringResource(id = R.string.post_poll_end_3_day)
        4 -> stringResource(id = R.string.post_poll_end_4_day)
        5 -> stringResource(id = R.string.post_poll_end_5_day)
        6 -> stringResource(id = R.string.post_poll_end_6_day)
        else -> stringResource(id = R.string.post_poll_end_7_day)
    }

    // The 18dp padding comes before clip, so it acts as an outer margin. Clicks and background are
    // applied after the clip, and the inner 16dp padding insets the label. RoundedCornerShape(100)
    // means 100 percent corners, which gives fully rounded ends.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(100))
            .rippleClickable { onSelect(content) }
            .background(backgroundColor)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

@Composable
fun EndDaysSelector(current:Int, onSelect:(days:Int) -> Unit) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
        .background(MaterialTheme.colorScheme.surface)
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.post_poll_end_hint),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(start = 24.dp,)
        )
    }

    // Thin separator line below the hint
    Spacer(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .height(1.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.1f))
    )

    Column(
        modifier = Modifier
            .padding(
                vertical = 16.dp,
            )
    ) {
        // These bounds match the labels in EndDaysItem, so a current outside 1..7 highlights no
        // row.
        for (i in 1..7) {
            EndDaysItem(i, i == current, onSelect)
        }
    }
}
