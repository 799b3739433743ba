/*
 * Maps a grid index to a key by applying key to items[index].
 */
package com.gartevia.reddit.presentation.post

class ImageContentItemsKey(val key: (Any) -> Any, val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items.get(index))
    }

}
