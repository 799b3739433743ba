/*
 * Callback that removes the given MediaItem by passing it to the view model's removeVideo.
 */
package com.gartevia.reddit.presentation.post

import com.gartevia.reddit.widget.post.MediaItem

internal class VideoContentRemove(val viewModel: PostViewModel) : (MediaItem) -> Unit {
    override fun invoke(media: MediaItem) {
        viewModel.removeVideo(media)
    }

}
