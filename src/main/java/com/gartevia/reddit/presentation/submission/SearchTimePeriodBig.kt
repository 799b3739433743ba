/*
 * Holds the time period callback as its only state, so a named object can stand in for a plain
 * lambda.
 */
package com.gartevia.reddit.presentation.submission

/**
 * Wraps the time period callback so each invoke forwards exactly one call.
 */
internal class SearchTimePeriodBig(
    private val onTimePeriodClicked: () -> Unit,
) : () -> Unit {

    override fun invoke() = onTimePeriodClicked()
}
