/*
 * Navigates to the purchase screen through the "purchase" route when invoked.
 */
package com.gartevia.reddit.presentation.settings

import androidx.navigation.NavController

internal class ProPurchaseClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("purchase")
    }
}
