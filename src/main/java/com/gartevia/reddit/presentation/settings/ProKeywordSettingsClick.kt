/*
 * Navigates to the keyword settings screen through the "keywordSettings" route when invoked.
 */
package com.gartevia.reddit.presentation.settings

import androidx.navigation.NavController

internal class ProKeywordSettingsClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("keywordSettings")
    }
}
