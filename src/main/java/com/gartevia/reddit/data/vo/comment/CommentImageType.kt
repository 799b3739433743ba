/*
 * Lists the kinds a CommentImage can be tagged with; Default is its default.
 */
package com.gartevia.reddit.data.vo.comment

enum class CommentImageType {
    Default, Imgur
}
