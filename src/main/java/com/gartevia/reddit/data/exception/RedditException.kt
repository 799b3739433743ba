/*
 * A data class exception carrying three strings, where message overrides Exception.message as
 * non-null.
 */
package com.gartevia.reddit.data.exception

data class RedditException(
    val explanation: String,
    override val message: String,
    val reason: String
) : Exception()
