package com.gartevia.reddit.presentation.submission

import hh.a_2

import ih.k_2

import vg.n_2

/**
 * Wraps the time period callback so each invoke forwards exactly one call.
 */
internal class TimePeriodClicked(
    private val onTimePeriodClicked: a_2<n_2>,
) : k_2(0), a_2<n_2> {

    override fun invoke() = onTimePeriodClicked()
}
