/*
 * Callback that first hides the end-days sheet, then passes the picked day count to
 * updateDuration.
 */
package com.gartevia.reddit.presentation.post

import com.gartevia.reddit.widget.custom.BottomSheetState

internal class DurationSelected(
    val endDaysBottomState: BottomSheetState,
    val viewModel: PostViewModel,
) : (Int) -> Unit {
    override fun invoke(days: Int) {
        endDaysBottomState.hide()
        viewModel.updateDuration(days)
    }

}
