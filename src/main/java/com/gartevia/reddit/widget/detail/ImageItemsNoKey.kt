/*
 * Returns null for any item, and the Nothing? type allows no other result.
 */
package com.gartevia.reddit.widget.detail

object ImageItemsNoKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
