/*
 * Click handler that navigates to the "auth" route when it is invoked.
 */
package com.gartevia.reddit.presentation.settings

import androidx.navigation.NavController

internal class AccountAuthClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("auth")
    }
}
