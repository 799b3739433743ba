package com.gartevia.reddit.presentation.userdetail

import p0.u0_2

internal class HideMoreOption(private val showMoreOptionState: u0_2<Boolean>) : () -> Unit {
    override fun invoke() {
        // Closes the more-options state by setting it to false.
        setShowMoreOption(showMoreOptionState, false)
    }
}
