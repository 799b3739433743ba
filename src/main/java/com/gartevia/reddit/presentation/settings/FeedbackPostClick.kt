/*
 * Handles the feedback-by-post click by either raising the subscribe confirmation dialog or saving
 * the feedback community and opening its post screen. The dialog flag is shared with the
 * subscribe-confirm and dismiss handlers, which finish or cancel the flow.
 */
package com.gartevia.reddit.presentation.settings

import android.os.Bundle

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

internal class FeedbackPostClick(
    private val viewModel: SettingsViewModel,
    private val navController: NavController,
    private val showConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Ask to subscribe first only when the community is known to be unsubscribed
        if (viewModel.fatBirdForReddit?.isSubscriber == false) {
            showConfirmDialog.value = true
        } else {
            viewModel.saveCommunity()
            navController.navigate("post?cId=%s".format("FatBirdForReddit"))
        }

        // The event is logged in both branches, including when only the dialog was raised.
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putString("via", "post")
        }
        firebaseAnalytics.logEvent("feedback", bundle)
    }
}
