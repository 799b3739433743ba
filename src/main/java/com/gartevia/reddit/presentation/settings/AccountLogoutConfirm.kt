/*
 * Confirms logout: it calls the view model's logout first, then hides the dialog by clearing the
 * shared flag.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.runtime.MutableState

internal class AccountLogoutConfirm(private val viewModel: SettingsViewModel, private val showConfirmDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        viewModel.logout()
        showConfirmDialog.value = false
    }
}
