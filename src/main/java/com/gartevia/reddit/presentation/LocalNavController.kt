package com.gartevia.reddit.presentation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController

/**
 * The app's NavController, provided by RedditContent.
 */
val LocalNavController = staticCompositionLocalOf<NavController?> { null }
