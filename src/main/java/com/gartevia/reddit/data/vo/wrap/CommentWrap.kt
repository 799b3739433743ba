/*
 * Wraps a Comment as an IComment; @Parcelize generates its Parcelable implementation.
 */
package com.gartevia.reddit.data.vo.wrap

import android.os.Parcelable
import com.zalveno.araw.models.Comment
import com.gartevia.reddit.data.vo.base.IComment
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentWrap(
    val content: Comment
): Parcelable, IComment
