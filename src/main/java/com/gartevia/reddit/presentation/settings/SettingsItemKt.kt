/*
 * Draws one row of a settings screen: an optional leading icon, a label, a flexible gap, and then
 * either a right-arrow icon or caller-supplied trailing content. A single Row modifier chain
 * handles spacing, dimming, background and click handling, and the caller controls all behaviour
 * through the parameters.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R

@Composable
fun SettingsItem(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 18.dp),
    icon: Int?,
    label: String,
    iconArrow: Boolean,
    disabled: Boolean = false,
    showDivider: Boolean = false,
    onClick: () -> Unit = {},
    content: (@Composable RowScope.() -> Unit) = {}
) {
    // Disabled rows are drawn at 60% opacity, and because alpha is applied on the Row itself, the
    // icon, text and background all fade together.
    val enabledAlpha = if (disabled) 0.6f else 1f
    // Modifier order matters here: the top padding sits outside the background, so rows with
    // showDivider get a 2.dp gap above them. contentPadding comes after clickable, so the padded
    // area still takes clicks.
    Row(
        modifier = modifier // outermost area
            .padding(top = if (showDivider) 2.dp else 0.dp)
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .alpha(enabledAlpha)
            .background(color = MaterialTheme.colors.surface)
            // stays clickable while disabled, the click is just ignored
            .clickable { if (!disabled) onClick() }
            .padding(contentPadding) // inner content padding
        ,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // icon is a drawable resource id; when it is null, no icon is drawn and the label drops
        // its 12.dp start padding.
        icon?.let {
            Icon(painter = painterResource(id = icon), contentDescription = label, tint = MaterialTheme.colors.primary)
        }
        Text(
            modifier = Modifier.padding(start = if (icon != null) 12.dp else 0.dp),
            text = label,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1
        )
        // The weighted Spacer takes all leftover width, which pushes the arrow or the trailing
        // content to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // entries show an arrow instead of the trailing content
        if (iconArrow) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "",
                tint = MaterialTheme.colors.primary
            )
        } else {
            // content runs in RowScope, so it can use weight or align, and the default empty
            // lambda draws nothing.
            content()
        }
    }
}
