/*
 * Maps a grid index to its item in the held list and asks the per-item span function for a span.
 * It then wraps that result's currentLineSpan in a new GridItemSpan.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.gartevia.reddit.widget.post.MediaItem

class ImageItemsSpan(
    private val span: (LazyGridItemSpanScope, MediaItem) -> GridItemSpan,
    private val items: List<MediaItem>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return GridItemSpan(span(scope, items[index]).currentLineSpan)
    }
}
