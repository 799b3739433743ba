/*
 * No-argument action that hides the subreddit bottom sheet it was constructed with, nothing more.
 */
package com.gartevia.reddit.presentation.post

import com.gartevia.reddit.widget.custom.BottomSheetState

internal class HideSubredditSheetAction(val subredditBottomState: BottomSheetState) : () -> Unit {
    override fun invoke() {
        subredditBottomState.hide()
    }

}
