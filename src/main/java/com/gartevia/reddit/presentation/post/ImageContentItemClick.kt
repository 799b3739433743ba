/*
 * Wrapper callback that passes each clicked MediaItem straight through to onClick.
 */
package com.gartevia.reddit.presentation.post

import com.gartevia.reddit.widget.post.MediaItem

internal class ImageContentItemClick(val onClick: (MediaItem) -> Unit) : (MediaItem) -> Unit {
    override fun invoke(media: MediaItem) {
        onClick.invoke(media)
    }

}
