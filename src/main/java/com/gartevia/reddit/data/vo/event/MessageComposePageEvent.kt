/*
 * Closed set of compose-screen events, each a data class carrying only an id.
 */
package com.gartevia.reddit.data.vo.event

sealed class MessageComposePageEvent {
    data class Default(val id: Long) : MessageComposePageEvent()
    data class PostFailed(val id: Long) : MessageComposePageEvent()
    data class PostSucceed(val id: Long) : MessageComposePageEvent()
}
