/*
 * Pages through a custom feed's posts by handing the feed path to the shared submissionsPage
 * helper, which adds the time period only for TOP and CONTROVERSIAL sorting.
 */
package com.zalveno.araw.fetcher

import com.zalveno.araw.http.RedditApi
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod

/** The posts of a user's custom feed (user/{username}/m/{multiname}). */
class MultiSubmissionsFetcher(
    private val api: RedditApi,
    val username: String,
    val multiname: String,
    val sorting: SubmissionsSorting = DEFAULT_SORTING,
    val timePeriod: TimePeriod = DEFAULT_TIMEPERIOD,
    limit: Long = DEFAULT_LIMIT
) : Fetcher<Submission>(limit) {

    /**
     * The sorting's requestName is the last path segment: for requestName hot, username u and
     * multiname news the path is user/u/m/news/hot.
     */
    override fun fetchPage(query: MutableMap<String, String>): Pair<List<Submission>, String?> =
        submissionsPage(api, "user/$username/m/$multiname/${sorting.requestName}", query, sorting, timePeriod)

    companion object {
        const val DEFAULT_LIMIT = 25L
        val DEFAULT_SORTING = SubmissionsSorting.HOT
        val DEFAULT_TIMEPERIOD = TimePeriod.LAST_DAY
    }
}
