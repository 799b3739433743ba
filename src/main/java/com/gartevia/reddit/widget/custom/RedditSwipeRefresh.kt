/*
 * Hosts Compose content inside a platform SwipeRefreshLayout, so the pull gesture calls onRefresh.
 * The caller's refreshing and enable values are copied onto the view on each recomposition.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

@Composable
internal fun RedditSwipeRefresh(
  modifier: Modifier = Modifier,
  refreshing: Boolean,
  enable: Boolean,
  onRefresh: () -> Unit,
  content: @Composable () -> Unit
) {
  val context = LocalContext.current
  // The ComposeView below is built only once, so it reads content through this state to render the
  // newest lambda.
  val currentContent = rememberUpdatedState(content)
  // The layout and its ComposeView are built once per context; the content set here reads the
  // latest lambda passed.
  val layout = remember(context) {
    SwipeRefreshLayout(context).apply {
      val composeView = ComposeView(context).apply {
        setContent { currentContent.value.invoke() }
      }
      addView(composeView)
    }
  }
  AndroidView(factory = { layout }, modifier)
  // These setters run on every recomposition, so the listener always captures the latest
  // onRefresh.
  layout.isEnabled = enable
  layout.isRefreshing = refreshing
  layout.setOnRefreshListener { onRefresh.invoke() }
}
