/*
 * Holds one MediaStore row before filtering; duration is -1 for images.
 */
package com.gartevia.reddit.widget.post

data class MediaFile(
    val path: String,
    val date: Long,
    val duration: Long,
    val size: Long
)
