/*
 * Five kinds of post, from plain text through image, video and link to poll.
 */
package com.gartevia.reddit.data.vo

enum class PostType {
    TEXT,
    IMAGE,
    VIDEO,
    LINK,
    POLL,
}
