/*
 * Adapts a Boolean callback to a no-argument one by always passing true, so a plain click can
 * trigger it.
 */
package com.gartevia.reddit.presentation.submission

/**
 * Calls onLoadMore with true each time it is invoked.
 */
internal class LoadMoreRetry(private val onLoadMore: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onLoadMore.invoke(true)
    }
}
