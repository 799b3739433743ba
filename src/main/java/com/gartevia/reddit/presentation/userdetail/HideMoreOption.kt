/*
 * Callback that sets the shared more-option flag to false when it is invoked.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.runtime.MutableState

internal class HideMoreOption(private val showMoreOptionState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showMoreOptionState.value = false
    }
}
