/*
 * Stores the picked image list in the view model first and then hides the image sheet, the reverse
 * of the order used by the single-value pickers.
 */
package com.gartevia.reddit.presentation.post

import com.gartevia.reddit.widget.custom.BottomSheetState
import com.gartevia.reddit.widget.post.MediaItem

internal class ImageListSelected(
    val viewModel: PostViewModel,
    val imageBottomState: BottomSheetState,
) : (List<MediaItem>) -> Unit {
    override fun invoke(imageList: List<MediaItem>) {
        viewModel.updateImageList(imageList)
        imageBottomState.hide()
    }

}
