/*
 * Holds the sort callback as its only state; calling the object runs that callback once and
 * returns its Unit result.
 */
package com.gartevia.reddit.presentation.submission

/**
 * Wraps the sort callback as a no-argument function object; each invoke calls it once.
 */
internal class SearchSortFilterBig(
    private val onSearchSortClicked: () -> Unit,
) : () -> Unit {

    override fun invoke() = onSearchSortClicked()
}
