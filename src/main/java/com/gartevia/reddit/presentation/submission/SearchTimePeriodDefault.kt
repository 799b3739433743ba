/*
 * A no-argument function object around the time period callback; it keeps no other state and adds
 * no checks.
 */
package com.gartevia.reddit.presentation.submission

/**
 * Same forwarding as TimePeriodClicked; invoke calls the time period callback once.
 */
internal class SearchTimePeriodDefault(
    private val onTimePeriodClicked: () -> Unit,
) : () -> Unit {

    override fun invoke() = onTimePeriodClicked()
}
