/*
 * Builds pagers for the three kinds of search, each handed this client's current api and holding
 * its own paging state. Nothing is requested until the returned fetcher's fetchNext is called, and
 * defaults come from each fetcher's companion object.
 */
package com.zalveno.araw.clients

import com.zalveno.araw.RedditClient
import com.zalveno.araw.fetcher.RedditorsSearchFetcher
import com.zalveno.araw.fetcher.SubmissionsSearchFetcher
import com.zalveno.araw.fetcher.SubredditsSearchFetcher
import com.zalveno.araw.models.enums.SearchSorting
import com.zalveno.araw.models.enums.SubredditSearchSorting
import com.zalveno.araw.models.enums.TimePeriod

/** Search for posts, communities and users. */
class SearchClient(private val client: RedditClient) {

    private val api get() = client.api

    /**
     * subreddit only picks the r/{subreddit}/search path; results stay site-wide unless
     * restrictToSubreddit is also true, and a null or empty subreddit searches the whole site.
     */
    fun createSubmissionsSearchFetcher(
        subreddit: String?,
        query: String,
        sorting: SearchSorting = SubmissionsSearchFetcher.DEFAULT_SORTING,
        timePeriod: TimePeriod = SubmissionsSearchFetcher.DEFAULT_TIMEPERIOD,
        limit: Long = SubmissionsSearchFetcher.DEFAULT_LIMIT,
        includeOver18: Boolean = false,
        restrictToSubreddit: Boolean = false
    ) = SubmissionsSearchFetcher(api, subreddit, query, sorting, timePeriod, limit, includeOver18, restrictToSubreddit)

    fun createSubredditsSearchFetcher(
        query: String,
        sorting: SubredditSearchSorting = SubredditsSearchFetcher.DEFAULT_SORTING,
        timePeriod: TimePeriod = SubredditsSearchFetcher.DEFAULT_TIMEPERIOD,
        limit: Long = SubredditsSearchFetcher.DEFAULT_LIMIT
    ) = SubredditsSearchFetcher(api, query, sorting, timePeriod, limit)

    /**
     * Only a query and a page size: the users search pager takes no sorting or time period.
     */
    fun createRedditorSearchFetcher(query: String, limit: Long = RedditorsSearchFetcher.DEFAULT_LIMIT) =
        RedditorsSearchFetcher(api, query, limit)
}
