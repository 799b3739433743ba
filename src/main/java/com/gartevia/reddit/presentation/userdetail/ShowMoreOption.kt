/*
 * Callback that sets the shared more-option flag to true, and HideMoreOption resets it.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.runtime.MutableState

internal class ShowMoreOption(private val showMoreOptionState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showMoreOptionState.value = true
    }
}
