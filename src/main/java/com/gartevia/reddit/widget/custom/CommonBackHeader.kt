/*
 * Builds a header bar with a back icon and a title by filling the shared header row. Tapping the
 * icon calls onBack, and the title sits beside it.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable

@Composable
fun CommonBackHeader(title: String, zIndex: Float = 10f, onBack: () -> Unit) {
  // Passing 0.dp removes the row's horizontal inset, so the icon's own 18dp start padding sets the
  // left edge. The zIndex (10f unless given) keeps the header drawn over siblings with a lower
  // zIndex.
  CommonHeader(Modifier.fillMaxWidth().zIndex(zIndex), 0.dp) {
    val painter = painterResource(R.drawable.ic_back)
    Icon(painter, "", Modifier.padding(start = 18.dp).size(24.dp).rippleClickable(false) {
      onBack()
    }, tint = MaterialTheme.colors.onBackground)

    // weight(1f) gives the title all the width left after the icon, so a long title stays inside
    // the row.
    Text(
      title,
      style = MaterialTheme.typography.h6,
      color = MaterialTheme.colors.onBackground,
      modifier = Modifier.padding(horizontal = 18.dp).weight(1f)
    )
  }
}
