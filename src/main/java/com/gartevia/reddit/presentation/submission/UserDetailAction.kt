package com.gartevia.reddit.presentation.submission

import m4.j_2

internal class UserDetailAction(private val navController: j_2): (String) -> Unit {
    override fun invoke(it: String) {
        // The username goes into the route as given, with no encoding.
        navController.l("userDetail?username=%s".format(it))
    }
}
