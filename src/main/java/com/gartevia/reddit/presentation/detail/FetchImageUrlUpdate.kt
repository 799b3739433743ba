/*
 * Replaces the detail list element at the stored index with the stored comment.
 */
package com.gartevia.reddit.presentation.detail

import com.gartevia.reddit.data.vo.base.IDetailData
import com.gartevia.reddit.data.vo.wrap.RedditComment

/**
 * 获取评论内图片Url的「数据列表更新操作」
 */
private class FetchImageUrlUpdate constructor(
    private val index: Int,
    private val tempComment: RedditComment
) : (MutableList<IDetailData>) -> Unit {
    override fun invoke(updateDataList: MutableList<IDetailData>) {
        // The index must lie within the list, or set throws IndexOutOfBoundsException.
        updateDataList[index] = tempComment
    }
}
