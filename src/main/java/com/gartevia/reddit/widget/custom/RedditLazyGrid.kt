/*
 * Shows items in a vertical grid with a fixed number of columns. While more data may exist, it
 * appends one trailing cell whose appearance calls loadMore. The caller owns paging through the
 * loadingMore and noMoreData flags.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.core.log.AppLog

@Composable
internal fun GridLoadingSign(loadMore: () -> Unit) {
  // The constant key runs the effect once each time this cell enters composition, so scrolling it
  // out and back calls loadMore again.
  LaunchedEffect(key1 = "") {
    AppLog.e("Let's load more!")
    loadMore.invoke()
  }
}

@Composable
internal fun <T> RedditLazyGrid(
  modifier: Modifier = Modifier,
  contentPadding: PaddingValues = PaddingValues(0.dp),
  itemCount: Int = 2,
  state: LazyGridState = rememberLazyGridState(),
  items: List<T>,
  loadMore: () -> Unit,
  loadingMore: Boolean = false,
  noMoreData: Boolean = false,
  rowContent: @Composable (item: T) -> Unit
) {
  LazyVerticalGrid(
    columns = GridCells.Fixed(itemCount),
    modifier,
    state,
    contentPadding
  ) {
    // Each cell reads items by index, so the list must not shrink during composition.
    items(items.size) { i ->
      AppLog.e("add normal item")
      rowContent.invoke(items[i])
    }

    // The loading sign is only shown while more data can still be loaded
    if (noMoreData || items.isEmpty() || loadingMore) {
      // Returning here skips only the trailing cell, because the item cells were already added
      // above.
      return@LazyVerticalGrid
    }

    item {
      AppLog.e("add loading sign")
      GridLoadingSign(loadMore = loadMore)
    }
  }
}
