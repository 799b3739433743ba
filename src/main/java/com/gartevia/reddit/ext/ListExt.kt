/*
 * Helpers that flatten nested lists, rewrite a list in place, and collapse or expand comment
 * threads; hide and show walk forward from a comment and touch only the contiguous run of deeper
 * entries after it.
 */
package com.gartevia.reddit.ext

import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.MoreComments
import com.zalveno.araw.models.base.CommentData
import com.gartevia.reddit.data.vo.base.IDetailData
import com.gartevia.reddit.data.vo.wrap.RedditComment

/**
 * Recurses into nested Iterables at any depth, so listOf(1, listOf(2, listOf(3))) yields [1, 2,
 * 3]; the cast to List<T> is unchecked, so T must match the leaf elements.
 */
fun <T> Iterable<*>.deepFlatten(): List<T> {
    val result = mutableListOf<Any?>()
    for (element in this) {
        if (element is Iterable<*>) {
            result.addAll(element.deepFlatten())
        } else {
            result.add(element)
        }
    }
    return result as List<T>
}

/**
 * Builds a pre-order list in which each Comment is followed directly by its replies; MoreComments
 * are kept only when they have children, and other CommentData types are dropped.
 */
fun List<CommentData>.flatten(): List<CommentData> {
    val result = mutableListOf<CommentData>()
    for (element in this) {
       when (element) {
           is Comment -> {
                result.add(element)
                if (element.hasReplies) {
                    // Relies on hasReplies being true only when replies is non-null, since the !!
                    // throws otherwise.
                    result.addAll(element.replies!!.flatten())
                }
           }
           is MoreComments -> {
               val children = element.children
               if (children.isNotEmpty()) {
                   result.add(element)
               }
           }
       }
    }
    return result
}

fun List<IDetailData>.hide(redditComment: RedditComment) {
    val index = this.indexOf(redditComment)
    // Returns when the comment is last, as nothing follows it to hide; with size 5 and index 4, 5
    // <= 5 stops here.
    if (size <= index + 1) return

    val hiddenCount = with(this) {
        var hiddenCount = 0
        for (i in index + 1 until count()) {
            val comment = this[i] as RedditComment

            // Stops at the first entry no deeper than the collapsed comment; depths [1,2,3,2,1]
            // starting at index 0 hide indices 1 to 3 and give hiddenCount 3.
            if (comment.content.depth <= redditComment.content.depth) break

            comment.hide = true
            hiddenCount++
        }
        hiddenCount
    }

    redditComment.hiddenReplyCount = hiddenCount
}

/**
 * Calls set only when the mutator returns a different instance, so elements returned unchanged are
 * not rewritten.
 */
inline fun <T> MutableList<T>.mapInPlace(mutator: (T) -> T) {
    val iterator = this.listIterator()
    while (iterator.hasNext()) {
        val oldValue = iterator.next()
        val newValue = mutator(oldValue)
        if (newValue !== oldValue) {
            iterator.set(newValue)
        }
    }
}

/**
 * Clears the flag on the same run of deeper entries that hide marks, including entries under a
 * nested comment that was collapsed on its own.
 */
fun List<IDetailData>.show(redditComment: RedditComment) {
    val index = this.indexOf(redditComment)

    with(this) {
        for (i in index + 1 until count()) {
            val comment = this[i] as RedditComment

            if (comment.content.depth <= redditComment.content.depth) break
            comment.hide = false
        }
    }
}
