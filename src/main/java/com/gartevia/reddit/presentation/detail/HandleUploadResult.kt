/*
 * Finishes a comment post after uploads. Any per-file error, or a failed or empty result, clears
 * posting and raises CommentPostFailed. Otherwise the uploaded URLs are appended to the text
 * before the reply is sent.
 */
package com.gartevia.reddit.presentation.detail

import com.zalveno.araw.models.base.Replyable
import com.gartevia.reddit.data.vo.event.DetailEvent
import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.comment.UploadResult

suspend fun DetailViewModel.handleUploadResult(it: Result<List<UploadResult>>, text: String, replyable: Replyable) {
    if (it.succeeded && it.data != null) {
        if (it.data!!.any { u -> u.errorMsg != null }) {
            val err = it.data!!.firstOrNull { u -> u.errorMsg != null }?.errorMsg ?: "Upload failed."
            posting = false
            event = DetailEvent.CommentPostFailed(err)
        } else {
            // Append every uploaded URL to the comment text
            val urlConcat = it.data!!.fold("") { acc, current ->
                val url = current.url
                // Each URL gets blank lines on both sides: text "hi" with one URL becomes
                // "hi\n\nURL\n\n".
                acc + "\n\n$url\n\n"
            }
            reply(replyable, "$text$urlConcat")
        }
    } else {
        posting = false
        event = DetailEvent.CommentPostFailed("Upload failed!")
    }
}
