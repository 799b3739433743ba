/*
 * Looks up other users: redditor loads one profile, and the two factory methods build
 * ContributionsFetcher pagers over a user's submitted and comments listings, each keeping its own
 * paging state.
 */
package com.zalveno.araw.clients

import com.zalveno.araw.RedditClient
import com.zalveno.araw.fetcher.ContributionsFetcher
import com.zalveno.araw.models.base.RedditorData
import com.zalveno.araw.run

/** Other users: their profile, posts and comments. */
class RedditorsClient(private val client: RedditClient) {

    private val api get() = client.api

    fun redditor(username: String): RedditorData = api.redditor(username).run().data

    /**
     * username goes into the path as given, so for username x the listing path is
     * user/x/submitted.
     */
    fun createSubmittedContributionsFetcher(username: String, limitCount: Long = ContributionsFetcher.DEFAULT_LIMIT) =
        ContributionsFetcher(api, "user/$username/submitted", limitCount)

    fun createCommentsContributionsFetcher(username: String, limitCount: Long = ContributionsFetcher.DEFAULT_LIMIT) =
        ContributionsFetcher(api, "user/$username/comments", limitCount)
}
