package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.galleryList
import m4.j_2

internal class PreviewAction(
    private val data: RedditSubmission,
    private val onSavePreviewData: (LocalPreviewData) -> Unit,
    private val navController: j_2
): (Int) -> Unit {
    override fun invoke(index: Int) {
        // A null isGallery is treated the same as false.
        val previewData = if(data.content.isGallery == true) {
            // A gallery with no list yields an empty image list rather than null.
            val imageList: List<String> = galleryList(data.content)?.map { it.url } ?: listOf()
            LocalPreviewData(data.content.id, imageList, false, index)
        } else {
            // A missing cover becomes a single empty-string entry, so the list always holds one
            // item.
            LocalPreviewData(data.content.id, listOf(data.content.cover.orEmpty()),false, index)
        }
        // Preview data is saved before navigating so it is in place when the preview route opens.
        onSavePreviewData(previewData)
        // The index picks the starting page; showDownload is always 1 here.
        navController.l("preview?pId=%s&page=%d&showDownload=%d"
            .format(data.content.id, index, 1))
    }
}
