package com.gartevia.reddit.presentation.submission

import hh.a_2

import ih.k_2

import vg.n_2

/**
 * Wraps the sort callback as a no-argument function object; each invoke calls it once.
 */
internal class SearchSortClicked(
    private val onSearchSortClicked: a_2<n_2>,
) : k_2(0), a_2<n_2> {

    override fun invoke() = onSearchSortClicked()
}
