/*
 * Callback set for actions on a submission detail; only onDownload and onShare are handed the
 * RedditSubmission, and every other action takes no arguments.
 */
package com.gartevia.reddit.widget.contentcard

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

interface DetailMoreOptionListener {

    fun onDownload(item: RedditSubmission)

    fun onMarkAsNsfw()

    fun onMarkAsSpoiler()

    fun onHide()

    fun onSave()

    fun onDelete()

    fun onShare(item: RedditSubmission)

    fun onTranslate()

    fun onUnTranslate()

}
