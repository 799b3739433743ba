package com.gartevia.reddit.presentation.userdetail

import p0.u0_2

internal class ShowMoreOption(private val showMoreOptionState: u0_2<Boolean>) : () -> Unit {
    override fun invoke() {
        // Opens the more-options state by setting it to true.
        setShowMoreOption(showMoreOptionState, true)
    }
}
