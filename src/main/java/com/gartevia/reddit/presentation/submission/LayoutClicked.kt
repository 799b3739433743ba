package com.gartevia.reddit.presentation.submission

import hh.a_2

import ih.k_2

import vg.n_2

/**
 * Wraps the layout callback; invoke forwards one call and adds nothing else.
 */
internal class LayoutClicked(
    private val onLayoutClicked: a_2<n_2>
) : k_2(0), a_2<n_2> {

    override fun invoke() = onLayoutClicked()
}
