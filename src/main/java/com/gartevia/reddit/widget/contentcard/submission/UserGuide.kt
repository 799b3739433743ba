/*
 * Shows a translate hint over the screen: a dimmed column, packed toward the bottom-end corner,
 * stacks a hint bubble with an OK button, an arrow icon and a round translate button. Both buttons
 * call onTranslate. The composable keeps no state, so the caller decides when it is shown.
 */
package com.gartevia.reddit.widget.contentcard.submission

import com.gartevia.reddit.core.theme.AppTheme as DynamicTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.noRippleClickable

/**
 * The caller's modifier comes before the dim background, so the caller sets the overlay's size and
 * placement.
 */
@Composable
fun UserGuide(
    modifier: Modifier = Modifier,
    onTranslate: () -> Unit
){
    // Dimmed overlay; the empty click handler swallows touches behind the guide.
    Column(
        modifier = modifier.background(Color.Black.copy(alpha = 0.5f)).noRippleClickable {},
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End
    ) {
        // Modifier order sets the layout: the outer 15dp end padding moves the bubble in from the
        // edge, the clip and background paint the rounded area, and the inner 24/18dp padding
        // insets the text within it.
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(end = 15.dp).height(60.dp).clip(RoundedCornerShape(18.dp)).background(DynamicTheme.colors.primary).padding(start = 24.dp, end = 18.dp)) {
            Text(text = stringResource(id = R.string.common_card_translate_hint), style = DynamicTheme.typography.hintStyle, color = DynamicTheme.colors.onPrimary)
            // A 17dp radius on a 34dp height gives the OK button fully rounded pill ends.
            Box(
                modifier = Modifier.padding(start = 16.dp).height(34.dp).clip(RoundedCornerShape(17.dp)).background(DynamicTheme.colors.surface).padding(horizontal = 24.dp).clickable { onTranslate() },
                contentAlignment = Alignment.Center){
                Text(text = stringResource(id = R.string.common_ok), color = DynamicTheme.colors.primaryVariant, style = DynamicTheme.typography.clickableLargeStyle)
            }
        }
        // The arrow's 60dp end padding sets how far it sits from the end edge.
        Icon(painterResource(id = R.drawable.ic_translate_arrow), "", modifier = Modifier.padding(end = 60.dp), tint = DynamicTheme.colors.primary)
        // A 21dp radius on a 42dp square makes this button a circle, and its bottom padding keeps
        // it 10dp above the overlay's bottom edge.
        Box(
            modifier = Modifier.padding(top = 4.dp, end = 45.dp, bottom = 10.dp).size(42.dp).clip(RoundedCornerShape(21.dp)).background(DynamicTheme.colors.primary).clickable { onTranslate() },
            contentAlignment = Alignment.Center){
            Icon(painterResource(id = R.drawable.ic_translate), "", tint = DynamicTheme.colors.background)
        }
    }
}
