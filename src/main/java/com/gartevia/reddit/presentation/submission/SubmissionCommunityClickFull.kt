/*
 * Opens a community's detail page from the full card, building the route from the community name
 * and navigating with the stored NavController.
 */
package com.gartevia.reddit.presentation.submission

import androidx.navigation.NavController
import com.zalveno.araw.models.SubredditDetail

class SubmissionCommunityClickFull(
    private val navController: NavController,
) : (SubredditDetail?, String) -> Unit {
    /**
     * Only the String is used for the route; the SubredditDetail may be null and is ignored.
     */
    override fun invoke(detail: SubredditDetail?, subredditName: String) {
        val route = "subredditDetail?subId=%s"
        navController.navigate(
            route.format(
                subredditName
            )
        )
    }
}
