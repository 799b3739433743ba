/*
 * Grid-item body for one media entry. It looks up the entry by index and shows it as a
 * PostImageItem, with a remembered click callback and a remove callback bound to the view model.
 * First it completes the changed flags by asking the composer whether scope and index changed. It
 * skips the whole body when the combined flags allow it and the composer is skipping.
 */
package com.gartevia.reddit.presentation.post

import com.gartevia.reddit.widget.post.MediaItem

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

class ImageContentItem(
    val items: List<Any>,
    val onClick: (MediaItem) -> Unit,
    val dirty: Int,
    val viewModel: PostViewModel,
) : @Composable (LazyGridItemScope, Int, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int, changed: Int) {
        val composer = currentComposer
        var flags = changed
        if ((changed and 0x0000000e) == 0)
            flags = flags or if (composer.changed(scope)) 0x00000004 else 0x00000002
        if ((changed and 0x00000070) == 0)
            flags = flags or if (composer.changed(index)) 0x00000020 else 0x00000010
        if ((flags and 0x000002db != 0x00000092) || !composer.skipping) {
            // Throws if index is past the end of items, or if the entry there is not a MediaItem.
            val item = items.get(index) as MediaItem
            composer.startReplaceableGroup(1157296644)
            val onClickChanged = composer.changed(onClick)
            var click = composer.rememberedValue()
            // The remembered callback is rebuilt only when onClick changes
            if (onClickChanged || click == Composer.Empty) {
                click = ImageContentItemClick(onClick).also {
                    composer.updateRememberedValue(it)
                }
            }
            composer.endReplaceableGroup()
            // A new ImageContentRemove is built on each pass; only the click callback is
            // remembered.
            PostImageItem(item, click as (MediaItem) -> Unit, ImageContentRemove(viewModel))
        } else
            composer.skipToGroupEnd();
    }

}
