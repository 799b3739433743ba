/*
 * Outcome of posting a reply: the created Comment, or null plus a message; unknownError ignores
 * this instance's fields.
 */
package com.gartevia.reddit.data.vo

import com.zalveno.araw.models.Comment

class ReplyResponse(
    val comment: Comment?,
    val errorMessage: String = ""
) {
    fun unknownError(): ReplyResponse {
        return ReplyResponse(null, "Unknown Error")
    }
}
