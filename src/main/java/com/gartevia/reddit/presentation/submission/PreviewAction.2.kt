package com.gartevia.reddit.presentation.submission

import androidx.navigation.NavController
import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.galleryList

class PreviewAction(
    private val data: RedditSubmission,
    private val onSavePreviewData: (LocalPreviewData) -> Unit,
    private val navController: NavController,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        // Galleries yield every item URL, or an empty list if none; other posts yield one entry,
        // an empty string when there is no cover.
        val previewUrlTmp = if (data.content.isGallery == true) {
            data.content.galleryList()?.map { it.url } ?: emptyList()
        } else {
            listOf(data.content.cover ?: "")
        }
        // downloadable is false in the saved data while the route below passes showDownload=1.
        val previewData = LocalPreviewData(
            id = data.content.id,
            previewUrls = previewUrlTmp,
            downloadable = false,
            position = page
        )
        onSavePreviewData.invoke(previewData)
        // The preview data must be saved before navigating, since the route carries only the id
        // and page, e.g. "preview?pId=abc&page=2&showDownload=1".
        val route = "preview?pId=%s&page=%d&showDownload=%d".format(
            data.content.id,
            page,
            true.asInt
        )
        navController.navigate(route)
    }
}
