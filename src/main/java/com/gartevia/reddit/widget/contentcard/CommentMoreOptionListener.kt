/*
 * Callbacks the comment overflow menu invokes, each receiving the comment wrapper whose menu item
 * was chosen.
 */
package com.gartevia.reddit.widget.contentcard

import com.gartevia.reddit.data.vo.wrap.RedditComment

interface CommentMoreOptionListener {
    fun onSave(redditComment: RedditComment)

    fun onTranslate(redditComment: RedditComment)

    fun onUnTranslate(redditComment: RedditComment)

    fun onShare(redditComment: RedditComment)

    fun onDelete(redditComment: RedditComment)
}
