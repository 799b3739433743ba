/*
 * Renders one pill-shaped option row for a sorting list, with the title filling the width, an
 * optional right arrow after it, and a different background when checked. Taps reach
 * onFilterSelected unless the row is already checked and has no arrow, so the caller decides what
 * selection means and must pass the new checked state back.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R

@Composable
fun SortingItem(
    title: String,
    checked: Boolean,
    showArrow: Boolean = false,
    onFilterSelected: () -> Unit,
) {
    val backgroundColor = if (checked) {
        MaterialTheme.colors.secondaryVariant
    } else {
        MaterialTheme.colors.surface
    }
    // Modifier order matters here. clip comes before clickable and background, so both the ripple
    // and the fill follow the fully rounded shape, and the inner 16dp padding affects only the
    // content, not the tappable area.
    Row(
        modifier = Modifier
            .padding(horizontal = 18.dp)
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(100))
            .clickable {
                // a checked item without an arrow has nothing more to select
                if (showArrow || !checked) {
                    onFilterSelected.invoke()
                }
            }
            .background(backgroundColor)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.primary
        )
        if (showArrow) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier.padding(end = 16.dp),
                tint = MaterialTheme.colors.primary
            )
        }
    }
}
