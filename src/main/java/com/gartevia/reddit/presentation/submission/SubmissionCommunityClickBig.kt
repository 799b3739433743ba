/*
 * Opens a community's detail page from a card. The handler keeps only the NavController and builds
 * the route from the community name alone.
 */
package com.gartevia.reddit.presentation.submission

import androidx.navigation.NavController
import com.zalveno.araw.models.SubredditDetail

class SubmissionCommunityClickBig(
    private val navController: NavController,
) : (SubredditDetail?, String) -> Unit {
    /**
     * Only subredditName is used; detail is ignored and may be null.
     * Only the String is used for the route; the SubredditDetail may be null and is ignored.
     */
    override fun invoke(detail: SubredditDetail?, subredditName: String) {
        // For the name "android", the route becomes subredditDetail?subId=android; the name is put
        // in as given.
        val route = "subredditDetail?subId=%s"
        navController.navigate(
            route.format(
                subredditName
            )
        )
    }
}
