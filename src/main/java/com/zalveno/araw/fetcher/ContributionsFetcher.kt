/*
 * Pages through a user listing at a caller-given path, such as user/{username}/submitted, turning
 * each child into a Contribution and handing the listing's after back to Fetcher.
 */
package com.zalveno.araw.fetcher

import com.zalveno.araw.http.RedditApi
import com.zalveno.araw.models.base.Contribution
import com.zalveno.araw.run

/** A user's posts and/or comments: user/{username}/{where} (submitted, comments, saved, …). */
class ContributionsFetcher(
    private val api: RedditApi,
    val path: String,
    limit: Long = DEFAULT_LIMIT,
    val type: String? = null
) : Fetcher<Contribution>(limit) {

    override fun fetchPage(query: MutableMap<String, String>): Pair<List<Contribution>, String?> {
        // type narrows the listing only when set; sr_detail=true is added to every page.
        type?.let { query["type"] = it }
        query["sr_detail"] = "true"
        val listing = api.contributions(path, query).run().data
        return listing.children.map { it.data } to listing.after
    }

    companion object {
        const val DEFAULT_LIMIT = 25L
    }
}
