package com.gartevia.reddit.presentation.submission

import com.zalveno.araw.models.SubredditDetail
import m4.j_2

internal class SubredditDetailAction(private val navController: j_2): (SubredditDetail?, String) -> Unit {
    /**
     * Only subredditName is used; detail is ignored and may be null.
     */
    override fun invoke(detail: SubredditDetail?, subredditName: String) {
        navController.l("subredditDetail?subId=%s".format(subredditName))
    }
}
