/*
 * Logs analytics screen views from Compose. The effect is keyed on screenName, so it logs on each
 * entry into the composition and again when the name changes, but not on every recomposition.
 * TrackScreenView is an alias with a capitalized name.
 */
package com.gartevia.reddit.utils

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Logs a screen_view analytics event for [screenName] when the screen enters the composition. */
@Composable
fun trackScreenView(screenName: String) {
    LaunchedEffect(screenName) {
        Firebase.analytics.logEvent("screen_view", Bundle().apply { putString("screen_name", screenName) })
    }
}

@Composable
fun TrackScreenView(screenName: String) = trackScreenView(screenName)
