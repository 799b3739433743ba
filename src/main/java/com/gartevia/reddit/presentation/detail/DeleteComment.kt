/*
 * Deletes a comment through the comment use case. When the result succeeds with a true value, it
 * shows a toast and removes the matching entry from the detail list.
 */
package com.gartevia.reddit.presentation.detail

import android.content.Context
import android.widget.Toast
import com.zalveno.araw.models.Comment
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.RedditComment
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded

/**
 * 删除评论。
 * @param redditComment 需要执行该操作的评论。
 */
internal suspend fun DetailViewModel.deleteComment(redditComment: RedditComment, context: Context) {
    // 该执行操作一定为Comment的，不会是LoadMore类型
    val comment = redditComment.content as Comment
    // Failed or false results are ignored, so the list stays unchanged and no toast appears.
    commentUseCase.delete(comment)
        .collect { result ->
            if (result.succeeded && result.data == true) {
                Toast.makeText(context, R.string.common_hint_delete_comment, Toast.LENGTH_SHORT)
                    .show()
                // 删除数据列表中对应的数据
                (dataList.find { data ->
                    data is RedditComment && data.content.id == redditComment.content.id
                } as RedditComment?)?.let { innerComment ->
                    updateDataList {
                        // The entry is found by id rather than by the passed wrapper, so with no
                        // match this update is skipped.
                        it.remove(innerComment)
                    }
                }
            }
        }
}
