/*
 * A dismiss handler as a function object: invoke only writes false to the shared expanded state.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.runtime.MutableState

/**
 * Closes the auto-play menu without changing the condition.
 */
internal class AutoPlayMenuDismiss(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
