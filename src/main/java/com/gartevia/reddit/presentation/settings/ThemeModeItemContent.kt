/*
 * Builds the row for one theme mode: a localized label that fills the remaining width, followed by
 * a check icon only when the mode is selected.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.ThemeMode

internal fun ThemeModeItemContent(mode: ThemeMode, selected: Boolean): @Composable RowScope.() -> Unit = {
  val text = when (mode) {
    // The when covers the three ThemeMode values and must stay exhaustive, so any new mode needs
    // its own label branch here.
    ThemeMode.FOLLOW_SYSTEM -> stringResource(id = R.string.settings_theme_display_mode_follow_system)
    ThemeMode.LIGHT -> stringResource(id = R.string.settings_theme_display_mode_light_mode)
    ThemeMode.DARK -> stringResource(id = R.string.settings_theme_display_mode_dark_mode)
  }
  Text(
    text = text,
    modifier = Modifier.padding(start = 18.dp).weight(1.0f),
    color = MaterialTheme.colors.onSurface,
    style = MaterialTheme.typography.body1
  )
  if (selected) {
    // Because the label takes weight 1, the icon sits at the row's far end; unselected rows show
    // no icon, and the label gets the full width.
    Icon(
      painter = painterResource(id = R.drawable.ic_tag_check),
      contentDescription = "",
      modifier = Modifier.padding(end = 18.dp),
      tint = MaterialTheme.colors.primary
    )
  }
}
