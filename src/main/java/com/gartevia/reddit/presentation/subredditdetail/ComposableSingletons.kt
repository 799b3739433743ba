/*
 * Holds three composable row contents, each rendering one subreddit-detail option label as
 * primary-colored subtitle2 text. As object-level values, each lambda is created once and reused
 * on every recomposition.
 */
package com.gartevia.reddit.presentation.subredditdetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R

internal object ComposableSingletons {
  /**
   * Only callable inside a Row, because weight(1.0f) needs RowScope. The label fills the width
   * left by fixed siblings, inset 18dp from the start.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.subreddit_detail_option_info),
        modifier = Modifier.padding(start = 18.dp).weight(1.0f), color = MaterialTheme.colors.primary, style =
        MaterialTheme.typography.subtitle2)
  }

  /**
   * Same styling as lambda_1; only the string resource differs.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.subreddit_detail_option_wiki),
        modifier = Modifier.padding(start = 18.dp).weight(1.0f), color = MaterialTheme.colors.primary, style =
        MaterialTheme.typography.subtitle2)
  }

  internal val lambda_3: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.subreddit_detail_option_contact),
        modifier = Modifier.padding(start = 18.dp).weight(1.0f), color = MaterialTheme.colors.primary, style =
        MaterialTheme.typography.subtitle2)
  }
}
