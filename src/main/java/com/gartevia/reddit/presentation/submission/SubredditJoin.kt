/*
 * Lets a no-argument join callback stand where a (Subreddit) -> Unit is expected. onJoin must
 * already know its target.
 */
package com.gartevia.reddit.presentation.submission

import com.zalveno.araw.models.Subreddit

internal class SubredditJoin(private val onJoin: () -> Unit) : (Subreddit) -> Unit {
    /**
     * The Subreddit argument is ignored; onJoin receives no data.
     */
    override fun invoke(subreddit: Subreddit) {
        onJoin.invoke()
    }
}
