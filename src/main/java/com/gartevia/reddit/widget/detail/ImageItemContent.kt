/*
 * Renders one image cell of a lazy grid. The grid passes an index, and the matching media item is
 * looked up in the held list. That item is drawn with a remembered click wrapper and a delete
 * action that removes it through the view model.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.gartevia.reddit.presentation.detail.DetailViewModel
import com.gartevia.reddit.presentation.post.PostImageItem
import com.gartevia.reddit.widget.post.MediaItem

class ImageItemContent(
    private val items: List<MediaItem>,
    private val onClick: (MediaItem) -> Unit,
    private val dirty: Int,
    private val viewModel: DetailViewModel
) : @Composable (LazyGridItemScope, Int, Int) -> Unit {
    @Composable
    @ExperimentalFoundationApi
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        invalid: Int
    ) {
        val composer = currentComposer
        // Compose change flags: mark whether scope and index changed, skip if nothing did
        var dirty = invalid
        if (invalid and 14 == 0) {
            dirty =
                dirty or if (composer.changed(scope)) 4 else 2
        }
        if (invalid and 112 == 0) {
            dirty =
                dirty or if (composer.changed(index)) 32 else 16
        }
        // Worked case: with invalid 0 and both arguments unchanged, dirty becomes 2 or 16 = 18.
        // Since 18 and 731 is 18, not 146, this call does not skip.
        if (dirty and 731 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index must lie inside items, or this lookup throws.
            val item = items[index]

            PostImageItem(mediaItem = item, onClick = remember(onClick) {
                ImageItemClick(onClick)
            }, onDelete = ImageItemRemove(viewModel = viewModel))
        }
    }
}
