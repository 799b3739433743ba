/*
 * The app's single activity: it swaps in the app theme, then hands the whole screen to the Compose
 * RedditContent along with the activity-scoped SharedViewModel. Its fields are injected by the
 * Hilt_HomeActivity base before onCreate runs.
 */
package com.gartevia.reddit.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.gartevia.reddit.R

class HomeActivity : Hilt_HomeActivity() {

    /**
     * The view model is created on first access by the Hilt factory that Hilt_HomeActivity
     * installs.
     */
    private val sharedViewModel: SharedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch theme shows the splash until here; the app's theme takes over.
        setTheme(R.style.Theme_GlideForReddit)
        // The theme is set before super.onCreate so that everything created during creation uses
        // the app theme.
        super.onCreate(savedInstanceState)
        setContent {
            RedditContent(sharedViewModel)
        }
    }
}
