/*
 * Passes a new image list to the view model and then hides the image bottom sheet.
 */
package com.gartevia.reddit.widget.detail

import com.gartevia.reddit.presentation.detail.DetailViewModel
import com.gartevia.reddit.widget.custom.BottomSheetState
import com.gartevia.reddit.widget.post.MediaItem

class ImageListUpdated(
    private val viewModel: DetailViewModel,
    private val imageBottomState: BottomSheetState
) : Function1<List<MediaItem>, Unit> {
    override fun invoke(imageList: List<MediaItem>) {
        viewModel.updateImageList(imageList)
        // This runs after updateImageList, so if that call throws, the sheet stays open.
        imageBottomState.hide()
    }

}
