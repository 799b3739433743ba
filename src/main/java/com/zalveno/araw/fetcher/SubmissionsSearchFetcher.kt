/*
 * Pages through post search results: every page sends the query, sorting, time period and filters,
 * while the path decides whether the search starts from one community.
 */
package com.zalveno.araw.fetcher

import com.zalveno.araw.http.RedditApi
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.enums.SearchSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.zalveno.araw.run

/** Posts matching a query, site-wide or (restrictToSubreddit) in one community. */
class SubmissionsSearchFetcher(
    private val api: RedditApi,
    val subreddit: String?,
    val query: String,
    val sorting: SearchSorting = DEFAULT_SORTING,
    val timePeriod: TimePeriod = DEFAULT_TIMEPERIOD,
    limit: Long = DEFAULT_LIMIT,
    val includeOver18: Boolean = false,
    val restrictToSubreddit: Boolean = false
) : Fetcher<Submission>(limit) {

    override fun fetchPage(query: MutableMap<String, String>): Pair<List<Submission>, String?> {
        query["q"] = this.query
        query["sort"] = sorting.requestName
        // Unlike submissionsPage, t is sent with every sorting, not only TOP and CONTROVERSIAL.
        query["t"] = timePeriod.requestName
        query["type"] = "link"
        query["restrict_sr"] = restrictToSubreddit.toString()
        // include_over_18 takes on or off, while restrict_sr takes true or false.
        query["include_over_18"] = if (includeOver18) "on" else "off"
        query["sr_detail"] = "true"
        // A subreddit without restrictToSubreddit still uses r/{subreddit}/search, but sends
        // restrict_sr=false.
        val path = if (subreddit.isNullOrEmpty()) "search" else "r/$subreddit/search"
        val listing = api.submissions(path, query).run().data
        return listing.children.map { it.data } to listing.after
    }

    companion object {
        const val DEFAULT_LIMIT = 25L
        val DEFAULT_SORTING = SearchSorting.RELEVANCE
        val DEFAULT_TIMEPERIOD = TimePeriod.ALL_TIME
    }
}
