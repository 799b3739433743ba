/*
 * Closed set of detail-screen events; a when over DetailEvent can be exhaustive without else.
 */
package com.gartevia.reddit.data.vo.event

sealed class DetailEvent {
    data class Default(val id: Long) : DetailEvent()
    data class PostDelete(val id: Long) : DetailEvent()
    data class CommentPostSucceed(val id: Long) : DetailEvent()
    data class CommentPostFailed(val error: String) : DetailEvent()
}
