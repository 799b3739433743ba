/*
 * Maps a grid index to a content type by applying contentType to items[index].
 */
package com.gartevia.reddit.presentation.post

class ImageContentItemsType(val contentType: (Any) -> Any, val items: List<Any>) :
    (Int) -> Any? {
        override fun invoke(index: Int): Any? {
            return contentType.invoke(items.get(index))
        }

    }
