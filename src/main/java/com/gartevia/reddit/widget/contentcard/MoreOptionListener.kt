/*
 * Declares one callback for each action on a submission, nine in all. Each method takes the
 * RedditSubmission it acts on. None has a default body, so an implementer must handle every
 * action.
 */
package com.gartevia.reddit.widget.contentcard

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

interface MoreOptionListener {

    fun onDownload(submission: RedditSubmission)

    fun onReport(submission: RedditSubmission)

    fun onShare(submission: RedditSubmission)

    fun onHide(submission: RedditSubmission)

    fun onBlock(submission: RedditSubmission)

    fun onSave(submission: RedditSubmission)

    fun onDelete(submission: RedditSubmission)

    fun onTranslate(submission: RedditSubmission)

    fun onUnTranslate(submission: RedditSubmission)
}
