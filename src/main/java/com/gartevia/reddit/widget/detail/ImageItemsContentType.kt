/*
 * Maps a grid index to its item in the held list, then returns that item's content type.
 */
package com.gartevia.reddit.widget.detail

import com.gartevia.reddit.widget.post.MediaItem

class ImageItemsContentType(
    private val contentType: (MediaItem) -> Any?,
    private val items: List<MediaItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
