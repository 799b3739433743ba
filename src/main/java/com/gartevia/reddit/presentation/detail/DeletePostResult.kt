/*
 * Handles a post deletion result: only a success carrying true shows a toast and sets the detail
 * event to a post-deleted event.
 */
package com.gartevia.reddit.presentation.detail

import android.content.Context
import android.widget.Toast
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.event.DetailEvent
import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded

/**
 * 删除帖子「结果」处理。
 */
internal fun DetailViewModel.handleDeletePostResult(context: Context, result: Result<Boolean>) {
    if (result.succeeded && result.data == true) {
        Toast.makeText(context, R.string.common_hint_delete_post, Toast.LENGTH_SHORT).show()
        // The timestamp gives each deletion its own event value.
        event = DetailEvent.PostDelete(System.currentTimeMillis())
    }
}
