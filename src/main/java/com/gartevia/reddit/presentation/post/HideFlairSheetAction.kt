/*
 * No-argument action that hides the flair bottom sheet it was constructed with.
 */
package com.gartevia.reddit.presentation.post

import com.gartevia.reddit.widget.custom.BottomSheetState

internal class HideFlairSheetAction(val flairBottomState: BottomSheetState) : () -> Unit {
    override fun invoke() {
        flairBottomState.hide()
    }

}
