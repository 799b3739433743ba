/*
 * Turns a delete callback on a media item into a removeImage call on the held view model.
 */
package com.gartevia.reddit.widget.detail

import com.gartevia.reddit.presentation.detail.DetailViewModel
import com.gartevia.reddit.widget.post.MediaItem

class ImageItemRemove(private val viewModel: DetailViewModel) : Function1<MediaItem, Unit> {

    override fun invoke(media: MediaItem) {
        viewModel.removeImage(media)
    }

}
