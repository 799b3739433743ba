/*
 * Submission outcome as a success flag plus message; unknownError returns a new failure regardless
 * of this instance.
 */
package com.gartevia.reddit.data.vo

class SubmitResponse(
    val succeed: Boolean,
    val errorMessage: String = ""
) {
    fun unknownError(): SubmitResponse {
        return SubmitResponse(false, "Unknown Error")
    }
}
