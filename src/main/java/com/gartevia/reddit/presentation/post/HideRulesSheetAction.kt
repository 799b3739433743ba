/*
 * No-argument action that hides the rules bottom sheet it was constructed with.
 */
package com.gartevia.reddit.presentation.post

import com.gartevia.reddit.widget.custom.BottomSheetState

internal class HideRulesSheetAction(val rulesBottomState: BottomSheetState) : () -> Unit {
    override fun invoke() {
        rulesBottomState.hide()
    }

}
