/*
 * Groups a list of strings under an id, with a video flag and index.
 */
package com.gartevia.reddit.data.vo.local

data class LocalPreviewData(
    val id: String,
    val data: List<String>,
    val video: Boolean,
    val index: Int
)
