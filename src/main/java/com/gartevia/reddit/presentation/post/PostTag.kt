/*
 * Draws a clickable tag chip whose look depends on the selected flag. A selected tag gets a filled
 * primary background, and an unselected one gets a faint outline. In both states the same check
 * icon and label are shown, dimmed together when unselected.
 */
package com.gartevia.reddit.presentation.post

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R

@Composable
fun PostTag(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onSelect: () -> Unit) {
    // The caller's modifier comes first in both branches, so anything it adds sits outside the 8dp
    // clip, fill and border.
    val tagModifier = if (selected) {
        modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.primary)
    } else {
        modifier
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.38f),
                shape = RoundedCornerShape(8.dp)
            )
    }
    // Despite the name, this is an alpha: 1 when selected, 0.38 when not, the same level as the
    // outline colour.
    val background = if (selected) 1f else 0.38f

    // Clickable comes before padding, so the 12 by 6 dp padding counts as touch area, and the
    // earlier clip keeps the ripple inside the rounded shape.
    Row(tagModifier.clickable { onSelect() }.padding(12.dp, 6.dp)) {
        Icon(
            painter = painterResource(id = R.drawable.ic_tag_check),
            contentDescription = "",
            modifier = Modifier.size(18.dp).alpha(background),
            tint = MaterialTheme.colors.onSurface,
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp).alpha(background),
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onSurface,
        )
    }
}
