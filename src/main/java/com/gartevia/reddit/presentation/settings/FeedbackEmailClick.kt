/*
 * Starts email feedback through the view model with the given context, then logs a "feedback"
 * analytics event tagged via=email so it can be told apart from feedback sent as a post.
 */
package com.gartevia.reddit.presentation.settings

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

internal class FeedbackEmailClick(private val viewModel: SettingsViewModel, private val context: Context) : () -> Unit {
    override fun invoke() {
        viewModel.feedback(context)

        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putString("via", "email")
        }
        firebaseAnalytics.logEvent("feedback", bundle)
    }
}
