/*
 * Key function that ignores its argument and returns null for every item.
 */
package com.gartevia.reddit.presentation.post

object VideoContentNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

  }
