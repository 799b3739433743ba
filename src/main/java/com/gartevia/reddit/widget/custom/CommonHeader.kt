/*
 * Draws a full-width header bar with a shadow and a theme background, whose content starts below
 * the status bar. Callers supply the content, which is laid out in a vertically centered row of
 * fixed height.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CommonHeader(
  modifier: Modifier = Modifier,
  padding: Dp = 18.dp,
  content: @Composable RowScope.() -> Unit
) {
  // Push the header content below the status bar
  val statusBarHeight = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
  // Shadow and background come before the top padding in the chain, so the background also fills
  // the status-bar area while the row sits below it.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .shadow(
        20.dp,
        spotColor = MaterialTheme.colors.primary.copy(alpha = 0.5F),
        ambientColor = MaterialTheme.colors.primaryVariant.copy(alpha = .5f)
      )
      .background(MaterialTheme.colors.background)
      .padding(top = statusBarHeight)
  ) {
    // The row is always 64dp tall. Horizontal padding (18dp unless given) insets the content
    // without changing that height.
    Row(
      modifier = Modifier.fillMaxWidth().height(64.dp).padding(horizontal = padding),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Content runs in RowScope, so callers can use row modifiers such as weight, as the back
      // header's title does.
      content()
    }
  }
}
