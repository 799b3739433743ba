/*
 * Maps search sort choices to the strings a search request sends.
 */
package com.zalveno.araw.models.enums

enum class SearchSorting(val requestName: String) {
    RELEVANCE("relevance"), HOT("hot"), TOP("top"), NEW("new"), COMMENTS("comments")
}
