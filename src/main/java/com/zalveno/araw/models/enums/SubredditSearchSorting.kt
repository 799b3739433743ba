/*
 * Maps community-search sort choices, relevance or activity, to request strings.
 */
package com.zalveno.araw.models.enums

enum class SubredditSearchSorting(val requestName: String) {
    RELEVANCE("relevance"), ACTIVITY("activity")
}
