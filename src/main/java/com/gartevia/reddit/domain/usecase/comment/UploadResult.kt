package com.gartevia.reddit.domain.usecase.comment

/**
 * One image's upload: the image's address, or why it failed.
 */
data class UploadResult(
    val url: String?,
    val errorMsg: String?
)
