/*
 * Adapts a load-more callback into a no-argument action that always passes false.
 */
package com.gartevia.reddit.presentation.submission

internal class LoadMoreFalseAction(private val onLoadMore: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onLoadMore.invoke(false)
    }
}
