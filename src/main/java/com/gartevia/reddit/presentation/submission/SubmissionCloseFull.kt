package com.gartevia.reddit.presentation.submission

import androidx.navigation.NavController
import com.zalveno.araw.models.SubredditDetail

class SubmissionCloseFull(
    private val navController: NavController,
) : (SubredditDetail?, String) -> Unit {
    /**
     * Only the String is used for the route; the SubredditDetail may be null and is ignored.
     */
    override fun invoke(p1: SubredditDetail?, p2: String) {
        val route = "subredditDetail?subId=%s"
        navController.navigate(
            route.format(
                p2
            )
        )
    }
}
