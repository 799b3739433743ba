/*
 * Finishes the feedback flow once the user agrees to subscribe: it subscribes, saves the
 * community, opens its post screen, then hides the dialog.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class FeedbackSubscribeConfirm(
    private val viewModel: SettingsViewModel,
    private val navController: NavController,
    private val showConfirmDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        viewModel.subscribe()
        viewModel.saveCommunity()
        navController.navigate("post?cId=%s".format("FatBirdForReddit"))
        showConfirmDialog.value = false
    }
}
