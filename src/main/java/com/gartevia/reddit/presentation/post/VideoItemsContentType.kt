package com.gartevia.reddit.presentation.post

/** Resolves the content type of each item in the video grid. */
internal class VideoItemsContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * A null result from contentType is passed through unchanged as the item's content type.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
