/*
 * Navigates to the user detail route for a given username through %s formatting. An empty or
 * unusual name is passed along as it is.
 */
package com.gartevia.reddit.presentation.submission

import androidx.navigation.NavController

class SubmissionUserClickFull(private val navController: NavController) : (String) -> Unit {
    override fun invoke(username: String) {
        // The username is inserted unescaped into the route query.
        navController.navigate(
            "userDetail?username=%s".format(
                username
            )
        )
    }

}
