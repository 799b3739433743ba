/*
 * Three sealed post-page outcomes: Default and PostSucceed carry an id, PostFailed an error
 * string.
 */
package com.gartevia.reddit.data.vo.event

sealed class PostPageEvent {
    data class Default(val id: Long): PostPageEvent()
    data class PostSucceed(val id: Long): PostPageEvent()
    data class PostFailed(val error: String): PostPageEvent()
}
