/*
 * Stores local preview data through the repository; unlike the readers, this is a plain
 * non-suspending call with no dispatcher switch.
 */
package com.gartevia.reddit.domain.usecase.localpreview

import com.gartevia.reddit.data.repository.LocalPreviewRepository
import com.gartevia.reddit.data.vo.local.LocalPreviewData

class SavePreviewDataUseCase(private val repository: LocalPreviewRepository) {

    fun save(previewData: LocalPreviewData) {
        repository.addPreview(previewData)
    }
}
