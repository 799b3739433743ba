/*
 * Immutable holder for a list of keyword strings, shaped like KeywordList.
 */
package com.gartevia.reddit.data.vo.search

data class SearchHistory(
    val keywords: List<String>
)
