/*
 * Callback that removes the given MediaItem by passing it to the view model's removeImage.
 */
package com.gartevia.reddit.presentation.post

import com.gartevia.reddit.widget.post.MediaItem

internal class ImageContentRemove(val viewModel: PostViewModel) : (MediaItem) -> Unit {
    override fun invoke(media: MediaItem) {
        viewModel.removeImage(media)
    }

}
