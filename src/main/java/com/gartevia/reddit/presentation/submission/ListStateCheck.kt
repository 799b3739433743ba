package com.gartevia.reddit.presentation.submission

import a0.p0_2

/**
 * Reports the Boolean from listState.b() each time it is invoked.
 */
internal class ListStateCheck(private val listState: p0_2): () -> Boolean {
    override fun invoke(): Boolean {
        return listState.b()
    }
}
