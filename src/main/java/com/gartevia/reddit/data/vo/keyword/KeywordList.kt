/*
 * Immutable holder for an ordered list of keyword strings.
 */
package com.gartevia.reddit.data.vo.keyword

data class KeywordList(
    val keywords: List<String>
)
