/*
 * Sets the detail view model's posting flag to true at the start of an upload flow.
 */
package com.gartevia.reddit.presentation.detail

import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.usecase.comment.UploadResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun DetailViewModel.markPosting(x: FlowCollector<Result<List<UploadResult>>>) {
    posting = true
}
