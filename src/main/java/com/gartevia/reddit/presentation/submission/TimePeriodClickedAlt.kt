package com.gartevia.reddit.presentation.submission

import hh.a_2

import ih.k_2

import vg.n_2

/**
 * Same forwarding as TimePeriodClicked; invoke calls the time period callback once.
 */
internal class TimePeriodClickedAlt(
    private val onTimePeriodClicked: a_2<n_2>,
) : k_2(0), a_2<n_2> {

    override fun invoke() = onTimePeriodClicked()
}
