/*
 * Gives access to a user's custom feed: multi fetches the feed's description in one blocking call,
 * and createMultiSubmissionsFetcher builds a pager over the feed's posts that uses this client's
 * current api.
 */
package com.zalveno.araw.clients

import com.zalveno.araw.RedditClient
import com.zalveno.araw.fetcher.MultiSubmissionsFetcher
import com.zalveno.araw.models.Multi
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.zalveno.araw.run

/** Custom feeds. */
class MultisClient(private val client: RedditClient) {

    /**
     * A getter, so each use reads client.api afresh instead of keeping the value seen at
     * construction.
     */
    private val api get() = client.api

    fun multi(username: String, multiname: String): Multi = api.multi(username, multiname).run().data

    fun createMultiSubmissionsFetcher(
        username: String,
        multiname: String,
        sorting: SubmissionsSorting = MultiSubmissionsFetcher.DEFAULT_SORTING,
        timePeriod: TimePeriod = MultiSubmissionsFetcher.DEFAULT_TIMEPERIOD,
        limit: Long = MultiSubmissionsFetcher.DEFAULT_LIMIT
    ) = MultiSubmissionsFetcher(api, username, multiname, sorting, timePeriod, limit)
}
