/*
 * Hides the subreddit bottom sheet when invoked, fitting anywhere a no-argument callback is
 * expected.
 */
package com.gartevia.reddit.presentation.home

import com.gartevia.reddit.widget.custom.BottomSheetState

internal class HomeScreenHideSubredditSheet(private val subredditBottomState: BottomSheetState) :
    () -> Unit {
    override fun invoke() {
        subredditBottomState.hide()
    }
}
