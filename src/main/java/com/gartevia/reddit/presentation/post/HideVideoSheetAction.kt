/*
 * No-argument action that hides the video bottom sheet it was constructed with.
 */
package com.gartevia.reddit.presentation.post

import com.gartevia.reddit.widget.custom.BottomSheetState

internal class HideVideoSheetAction(val videoBottomState: BottomSheetState) : () -> Unit {
    override fun invoke() {
        videoBottomState.hide()
    }

}
