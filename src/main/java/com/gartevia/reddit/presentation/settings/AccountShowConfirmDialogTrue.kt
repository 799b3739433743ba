/*
 * Shows the account confirmation dialog by setting the shared dialog flag to true.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.runtime.MutableState

internal class AccountShowConfirmDialogTrue(private val showConfirmDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showConfirmDialog.value = true
    }
}
