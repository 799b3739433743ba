/*
 * A named no-argument function type whose only state is the layout callback it was built with.
 */
package com.gartevia.reddit.presentation.submission

/**
 * Wraps the layout callback; invoke forwards one call and adds nothing else.
 */
internal class SingleLayoutDefault(
    private val onLayoutClicked: () -> Unit
) : () -> Unit {

    override fun invoke() = onLayoutClicked()
}
