/*
 * Pages through one inbox folder at message/{where}, reading each child as a Message.
 */
package com.zalveno.araw.fetcher

import com.zalveno.araw.http.RedditApi
import com.zalveno.araw.models.Message
import com.zalveno.araw.run

/** An inbox folder: message/{where} (inbox, unread). Reading it marks nothing as read. */
class InboxFetcher(
    private val api: RedditApi,
    val where: String,
    limit: Long = DEFAULT_LIMIT
) : Fetcher<Message>(limit) {

    override fun fetchPage(query: MutableMap<String, String>): Pair<List<Message>, String?> {
        query["mark"] = "false"
        // where goes into the path as given, so "unread" gives message/unread.
        val listing = api.messages("message/$where", query).run().data
        return listing.children.map { it.data } to listing.after
    }

    companion object {
        const val DEFAULT_LIMIT = 25L
    }
}
