/*
 * Holds the image bottom-sheet state and hides that sheet whenever invoked, taking no arguments.
 */
package com.gartevia.reddit.widget.detail

import com.gartevia.reddit.widget.custom.BottomSheetState

class HideImageSheet(private val imageBottomState: BottomSheetState) : Function0<Unit> {
    override fun invoke() {
        imageBottomState.hide()
    }
}
