/*
 * Closes the account confirmation dialog by setting the shared dialog flag to false.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.runtime.MutableState

internal class AccountDismissConfirmDialog(private val showConfirmDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showConfirmDialog.value = false
    }
}
