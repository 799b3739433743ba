/*
 * One pickable image or video; toggleSelect matches items by path.
 */
package com.gartevia.reddit.widget.post

data class MediaItem(
    val path: String,
    var video: Boolean,
    val duration: Long,
    val size: Long
)
