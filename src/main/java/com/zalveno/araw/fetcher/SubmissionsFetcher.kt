/*
 * Pages through a community's posts or the front page's; the path is chosen for every page and the
 * request itself is made by submissionsPage, which the custom feed pager shares.
 */
package com.zalveno.araw.fetcher

import com.zalveno.araw.http.RedditApi
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.zalveno.araw.run

/** A community's posts, or the front page when subreddit is null or empty. */
class SubmissionsFetcher(
    private val api: RedditApi,
    val subreddit: String?,
    limit: Long = DEFAULT_LIMIT,
    val sorting: SubmissionsSorting = DEFAULT_SORTING,
    val timePeriod: TimePeriod = DEFAULT_TIMEPERIOD
) : Fetcher<Submission>(limit) {

    override fun fetchPage(query: MutableMap<String, String>): Pair<List<Submission>, String?> {
        // For subreddit "kotlin" and a sorting whose requestName is new, the path is r/kotlin/new;
        // for null or "" it is just new.
        val path = if (subreddit.isNullOrEmpty()) sorting.requestName else "r/$subreddit/${sorting.requestName}"
        return submissionsPage(api, path, query, sorting, timePeriod)
    }

    companion object {
        const val DEFAULT_LIMIT = 25L
        val DEFAULT_SORTING = SubmissionsSorting.BEST
        val DEFAULT_TIMEPERIOD = TimePeriod.LAST_DAY
    }
}

/**
 * Shared by the submission pagers: changes the query map in place, adding t only for TOP and
 * CONTROVERSIAL so timePeriod is ignored for every other sorting, and sr_detail=true for every
 * page.
 */
internal fun submissionsPage(
    api: RedditApi,
    path: String,
    query: MutableMap<String, String>,
    sorting: SubmissionsSorting,
    timePeriod: TimePeriod
): Pair<List<Submission>, String?> {
    if (sorting == SubmissionsSorting.TOP || sorting == SubmissionsSorting.CONTROVERSIAL) {
        query["t"] = timePeriod.requestName
    }
    query["sr_detail"] = "true"
    val listing = api.submissions(path, query).run().data
    return listing.children.map { it.data } to listing.after
}
