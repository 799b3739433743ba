/*
 * Draws a floating rounded bar that shows a fixed layout title on the left and a list icon on the
 * right, and tapping the icon calls onLayoutClicked. The row's modifier chain builds the card
 * look. The weighted spacer between the text and the icon pins the icon to the trailing edge.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.ext.rippleClickable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List

@Composable
fun SingleSortingCardRounded(
  cardLayout: CardLayout,
  onLayoutClicked: () -> Unit
) {
  // Modifier order matters here. Padding comes first so the shadow and card sit inset from the
  // parent. The shadow is drawn before clip so it stays visible outside the 24dp rounded shape.
  // The background follows clip so its corners are rounded too.
  Row(
    modifier = Modifier
      .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 6.dp)
      .fillMaxWidth()
      .height(48.dp)
      .shadow(
        elevation = 16.dp,
        shape = RoundedCornerShape(24.dp),
        ambientColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
        spotColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
      )
      .clip(RoundedCornerShape(24.dp))
      .background(MaterialTheme.colorScheme.surface),
    verticalAlignment = Alignment.CenterVertically
  ) {
    val title = stringResource(id = R.string.common_layout)
    Text(
      text = title,
      modifier = Modifier.padding(start = 18.dp),
      color = MaterialTheme.colorScheme.outline,
      style = MaterialTheme.typography.titleMedium
    )
    Spacer(modifier = Modifier.weight(1f))
    // Icon of the button that opens the card layout choice
    val icon = Icons.Default.List
    // Padding comes before rippleClickable, so only the icon itself reacts to taps and its 20dp
    // end margin does not.
    Icon(
      imageVector = icon,
      contentDescription = "",
      tint = MaterialTheme.colorScheme.secondary,
      modifier = Modifier.padding(end = 20.dp).rippleClickable(false) { onLayoutClicked() }
    )
  }
}
