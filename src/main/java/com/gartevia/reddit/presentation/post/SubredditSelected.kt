/*
 * Hides the subreddit sheet, then hands the chosen SubredditData to updateSubreddit exactly as it
 * was received from the picker.
 */
package com.gartevia.reddit.presentation.post

import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.widget.custom.BottomSheetState

internal class SubredditSelected(
    val subredditBottomState: BottomSheetState,
    val viewModel: PostViewModel,
) : (SubredditData) -> Unit {
    override fun invoke(community: SubredditData) {
        subredditBottomState.hide()
        viewModel.updateSubreddit(community)
    }

}
