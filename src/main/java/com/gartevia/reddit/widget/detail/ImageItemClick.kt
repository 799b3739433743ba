/*
 * Forwards a clicked media item to the held click callback, passing the item through unchanged.
 */
package com.gartevia.reddit.widget.detail

import com.gartevia.reddit.widget.post.MediaItem

class ImageItemClick(private val onClick: (MediaItem) -> Unit) : Function1<MediaItem, Unit> {
    override fun invoke(media: MediaItem) {
        onClick(media)
    }
}
