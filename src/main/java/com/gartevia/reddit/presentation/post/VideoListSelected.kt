/*
 * Stores the picked video list in the view model first and then hides the video sheet, the reverse
 * of the order used by the single-value pickers.
 */
package com.gartevia.reddit.presentation.post

import com.gartevia.reddit.widget.custom.BottomSheetState
import com.gartevia.reddit.widget.post.MediaItem

internal class VideoListSelected(
    val viewModel: PostViewModel,
    val videoBottomState: BottomSheetState,
) : (List<MediaItem>) -> Unit {
    override fun invoke(videoList: List<MediaItem>) {
        viewModel.updateVideoList(videoList)
        videoBottomState.hide()
    }

}
