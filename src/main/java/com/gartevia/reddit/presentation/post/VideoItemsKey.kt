package com.gartevia.reddit.presentation.post

/** Resolves the key of each item in the video grid. */
internal class VideoItemsKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * Maps a grid index to the caller's key for that item; the index must be within items.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
