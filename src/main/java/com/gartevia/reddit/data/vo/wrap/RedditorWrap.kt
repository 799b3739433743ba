/*
 * Pairs a Redditor with a subscription flag, which defaults to false.
 */
package com.gartevia.reddit.data.vo.wrap

import com.zalveno.araw.models.Redditor

data class RedditorWrap(
    val redditor: Redditor,
    val subscribing: Boolean = false
)
