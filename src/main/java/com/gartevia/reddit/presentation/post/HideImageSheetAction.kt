/*
 * No-argument action that hides the image bottom sheet it was constructed with.
 */
package com.gartevia.reddit.presentation.post

import com.gartevia.reddit.widget.custom.BottomSheetState

internal class HideImageSheetAction(val imageBottomState: BottomSheetState) : () -> Unit {
    override fun invoke() {
        imageBottomState.hide()
    }

}
