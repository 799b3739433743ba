package com.gartevia.reddit.presentation.post

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevia.reddit.widget.post.MediaItem

/** Renders a single cell of the video grid. */
internal class VideoItemsItemContent(
    private val items: List<MediaItem>,
    private val onClick: (MediaItem) -> Unit,
    private val dirty: Int,
    private val viewModel: PostViewModel,
) {
    @Composable
    operator fun invoke(receiverScope: LazyGridItemScope, index: Int) {
        // Throws if index is outside items, so the grid's item count must match this list's size.
        val mediaItem = items[index]

        // Keyed on onClick so the lambda is re-created only when the caller's onClick changes.
        val onItemClick = remember(onClick) {
            { m: MediaItem -> onClick(m) }
        }

        PostVideoItem(
            mediaItem = mediaItem,
            onClick = onItemClick,
            onDelete = VideoContentRemove(viewModel),
        )
    }
}
