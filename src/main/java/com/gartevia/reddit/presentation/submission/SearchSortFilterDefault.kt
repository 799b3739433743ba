/*
 * A named no-argument function type that stores only the sort callback and adds no logic of its
 * own.
 */
package com.gartevia.reddit.presentation.submission

/**
 * Same forwarding as SearchSortClicked; invoke calls the sort callback once.
 */
internal class SearchSortFilterDefault(
    private val onSearchSortClicked: () -> Unit,
) : () -> Unit {

    override fun invoke() = onSearchSortClicked()
}
