/*
 * Click handler that sends the user to the "blockedUserManage" route for managing blocked users.
 */
package com.gartevia.reddit.presentation.settings

import androidx.navigation.NavController

internal class AccountBlockedUsersClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("blockedUserManage")
    }
}
