/*
 * Detail-list item holding the chosen comment sort order, which stays mutable.
 */
package com.gartevia.reddit.data.vo.detail

import com.zalveno.araw.models.enums.CommentsSorting
import com.gartevia.reddit.data.vo.base.IDetailData

data class CommentFilter(
    var commentsSorting: CommentsSorting
) : IDetailData
