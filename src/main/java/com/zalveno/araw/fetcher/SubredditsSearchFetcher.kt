/*
 * Pages through community search results, keeping only children whose data is a Subreddit.
 */
package com.zalveno.araw.fetcher

import com.zalveno.araw.http.RedditApi
import com.zalveno.araw.models.Subreddit
import com.zalveno.araw.models.enums.SubredditSearchSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.zalveno.araw.run

/** Communities matching a query (subreddits/search); private ones are left out. */
class SubredditsSearchFetcher(
    private val api: RedditApi,
    val query: String,
    val sorting: SubredditSearchSorting = DEFAULT_SORTING,
    val timePeriod: TimePeriod = DEFAULT_TIMEPERIOD,
    limit: Long = DEFAULT_LIMIT
) : Fetcher<Subreddit>(limit) {

    override fun fetchPage(query: MutableMap<String, String>): Pair<List<Subreddit>, String?> {
        query["q"] = this.query
        query["sort"] = sorting.requestName
        query["t"] = timePeriod.requestName
        // include_over_18 is always on here; no constructor parameter changes it.
        query["include_over_18"] = "on"
        val listing = api.subreddits("subreddits/search", query).run().data
        // Children of any other SubredditData type are dropped, so a page can hold fewer items
        // than limit while after still leads on, and Fetcher's count counts only the kept items.
        return listing.children.mapNotNull { it.data as? Subreddit } to listing.after
    }

    companion object {
        const val DEFAULT_LIMIT = 25L
        val DEFAULT_SORTING = SubredditSearchSorting.RELEVANCE
        val DEFAULT_TIMEPERIOD = TimePeriod.ALL_TIME
    }
}
