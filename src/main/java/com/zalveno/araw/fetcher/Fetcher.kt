/*
 * Base of all the pagers: fetchNext builds the common query, calls a subclass's fetchPage, then
 * records the returned after and a running item count that shape the next request.
 */
package com.zalveno.araw.fetcher

/**
 * Pages through a Reddit Listing: each fetchNext asks for the page after the last one's `after`.
 * Calls block and throw on a refused request.
 */
abstract class Fetcher<T>(val limit: Long) {

    private var started = false
    private var after: String? = null
    /**
     * Items returned so far, sent as count along with after; after two pages of 25 the third
     * request carries count=50.
     */
    private var count = 0

    fun hasStarted(): Boolean = started

    /** False once a page came back without `after`. */
    fun hasNext(): Boolean = !started || after != null

    fun fetchNext(): List<T>? {
        // Once a page came back without after, further calls return an empty list and make no
        // request.
        if (!hasNext()) return emptyList()
        val query = HashMap<String, String>()
        query["limit"] = limit.toString()
        query["raw_json"] = "1"
        after?.let {
            query["after"] = it
            query["count"] = count.toString()
        }
        val page = fetchPage(query)
        // State changes only after fetchPage returns, so a thrown failure leaves the fetcher
        // unchanged and the same page can be asked for again.
        started = true
        after = page.second
        count += page.first.size
        return page.first
    }

    /** One page for the given query: its items and its `after`. */
    protected abstract fun fetchPage(query: MutableMap<String, String>): Pair<List<T>, String?>
}
