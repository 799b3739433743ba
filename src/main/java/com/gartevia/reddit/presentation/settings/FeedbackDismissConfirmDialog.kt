/*
 * Hides the feedback confirmation dialog by setting its shared flag to false, without subscribing
 * or navigating.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.runtime.MutableState

internal class FeedbackDismissConfirmDialog(private val showConfirmDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showConfirmDialog.value = false
    }
}
