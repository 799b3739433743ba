/*
 * Pages through any listing of communities at a caller-given path, adding nothing to the base
 * query.
 */
package com.zalveno.araw.fetcher

import com.zalveno.araw.http.RedditApi
import com.zalveno.araw.models.base.SubredditData
import com.zalveno.araw.run

/** A listing of communities, e.g. subreddits/mine/subscriber. */
class SubredditsFetcher(
    private val api: RedditApi,
    val path: String,
    limit: Long = DEFAULT_LIMIT
) : Fetcher<SubredditData>(limit) {

    override fun fetchPage(query: MutableMap<String, String>): Pair<List<SubredditData>, String?> {
        // Every child is kept, read as SubredditData.
        val listing = api.subreddits(path, query).run().data
        return listing.children.map { it.data } to listing.after
    }

    companion object {
        const val DEFAULT_LIMIT = 25L
    }
}
