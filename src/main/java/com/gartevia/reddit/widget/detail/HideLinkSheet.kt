/*
 * Holds the link bottom-sheet state and hides that sheet whenever invoked, taking no arguments.
 */
package com.gartevia.reddit.widget.detail

import com.gartevia.reddit.widget.custom.BottomSheetState

class HideLinkSheet(private val linkBottomState: BottomSheetState) : Function0<Unit> {
    override fun invoke() {
        linkBottomState.hide()
    }
}
