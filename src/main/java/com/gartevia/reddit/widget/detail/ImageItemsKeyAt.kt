/*
 * Maps a grid index to its list item and returns that item's key from the held function.
 */
package com.gartevia.reddit.widget.detail

import com.gartevia.reddit.widget.post.MediaItem

class ImageItemsKeyAt(
    private val key: (MediaItem) -> Any,
    private val items: List<MediaItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
