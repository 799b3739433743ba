/*
 * Turns a username tap into navigation to the user detail route. For example, "some_user" becomes
 * "userDetail?username=some_user". Nothing is checked, so an empty name still navigates.
 */
package com.gartevia.reddit.presentation.submission

import androidx.navigation.NavController

class SubmissionUserClickBig(private val navController: NavController) : (String) -> Unit {
    override fun invoke(username: String) {
        // The username goes into the route as given, with no encoding.
        // The username is inserted unescaped into the route query.
        navController.navigate(
            "userDetail?username=%s".format(
                username
            )
        )
    }

}
