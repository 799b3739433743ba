/*
 * Pages through users/search results for one query, reading each child as RedditorData.
 */
package com.zalveno.araw.fetcher

import com.zalveno.araw.http.RedditApi
import com.zalveno.araw.models.base.RedditorData
import com.zalveno.araw.run

/** Users matching a query (users/search). */
class RedditorsSearchFetcher(
    private val api: RedditApi,
    val query: String,
    limit: Long = DEFAULT_LIMIT
) : Fetcher<RedditorData>(limit) {

    override fun fetchPage(query: MutableMap<String, String>): Pair<List<RedditorData>, String?> {
        // this.query is the search text; the bare name query means the request map, which the
        // parameter shadows.
        query["q"] = this.query
        val listing = api.redditors("users/search", query).run().data
        return listing.children.map { it.data } to listing.after
    }

    companion object {
        const val DEFAULT_LIMIT = 25L
    }
}
