/*
 * Loads a post's comment tree through ContributionsClient.commentsPage, as a Fetcher that always
 * stops after a single page.
 */
package com.zalveno.araw.fetcher

import com.zalveno.araw.clients.ContributionsClient
import com.zalveno.araw.models.base.CommentData
import com.zalveno.araw.models.enums.CommentsSorting

/**
 * The comment tree of a post: one page (comments/{id}); its "more" nodes load with
 * ContributionsClient.moreChildren.
 */
class CommentsFetcher(
    private val client: ContributionsClient,
    val submissionId: String,
    val focusedCommentId: String? = null,
    val focusedCommentParentsNum: Int? = null,
    val sorting: CommentsSorting = DEFAULT_SORTING,
    limit: Long = DEFAULT_LIMIT,
    val depth: Int? = null
) : Fetcher<CommentData>(limit) {

    override fun fetchPage(query: MutableMap<String, String>): Pair<List<CommentData>, String?> {
        // The Fetcher's listing keys are removed because this page is not paged by after; it still
        // keeps limit and raw_json.
        query.remove("after")
        query.remove("count")
        query["sort"] = sorting.requestName
        depth?.let { query["depth"] = it.toString() }
        focusedCommentId?.let { query["comment"] = it }
        // context is the number of parent comments to include above focusedCommentId.
        focusedCommentParentsNum?.let { query["context"] = it.toString() }
        // commentsPage gives a pair whose second item is the comment list; returning null as after
        // makes hasNext false after the first fetchNext.
        return client.commentsPage(submissionId, query).second to null
    }

    companion object {
        const val DEFAULT_LIMIT = 100L
        val DEFAULT_SORTING = CommentsSorting.BEST
    }
}
