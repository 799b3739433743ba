/*
 * Appends one comment-loading placeholder item to the end of whatever detail data list it is
 * invoked with.
 */
package com.gartevia.reddit.presentation.detail

import com.gartevia.reddit.data.vo.base.IDetailData
import com.gartevia.reddit.data.vo.detail.CommentLoading

/**
 * 加载更多评论的「数据列表更新操作」
 */
private object AddCommentLoading : (MutableList<IDetailData>) -> Unit {
    override fun invoke(updateDataList: MutableList<IDetailData>) {
        updateDataList.add(CommentLoading())
    }
}
