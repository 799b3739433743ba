/*
 * Caches LocalPreviewData in memory keyed by its id, replacing any earlier entry that has the same
 * id.
 */
package com.gartevia.reddit.data.repository

import com.gartevia.reddit.data.vo.local.LocalPreviewData

/**
 * 本地LocalPreviewData仓库
 */
class LocalPreviewRepository {

    private val localPreviewDataMap = hashMapOf<String, LocalPreviewData>()

    fun addPreview(localPreviewData: LocalPreviewData) {
        localPreviewDataMap[localPreviewData.id] = localPreviewData
    }

    /**
     * Looks up by preview id and returns null when no preview with that id was added.
     */
    fun getPreview(cId: String): LocalPreviewData? = localPreviewDataMap[cId]
}
