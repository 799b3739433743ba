/*
 * Opens the image preview for one submission at a given page. It collects the image URLs (every
 * gallery item, or the single cover), passes them with the id and page to the save callback, and
 * then navigates to a preview route that refers back to that data by id.
 */
package com.gartevia.reddit.presentation.submission

import androidx.navigation.NavController
import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.galleryList

/**
 * Holds the submission for its lifetime, so every invoke saves a fresh LocalPreviewData and
 * navigates again.
 */
class SubmissionPreviewSaveBig(
    private val data: RedditSubmission,
    private val onSavePreviewData: (LocalPreviewData) -> Unit,
    private val navController: NavController,
) : (Int) -> Unit {
    /**
     * page goes unchanged into both the saved index and the route. A non-gallery post has one
     * entry, so only page 0 matches it. For a gallery, mapNotNull drops items without a url, so
     * three items with one missing url give two entries.
     */
    override fun invoke(page: Int) {
        // A null isGallery is treated the same as false.
        // Galleries yield every item URL, or an empty list if none; other posts yield one entry,
        // an empty string when there is no cover.
        val previewUrlTmp = if (data.content.isGallery == true) {
            // A gallery with no list yields an empty image list rather than null.
            data.content.galleryList()?.mapNotNull { it.url } ?: emptyList()
        } else {
            // A missing cover becomes a single empty-string entry, so the list always holds one
            // item.
            listOf(data.content.cover ?: "")
        }
        // video is false in the saved data while the route below passes showDownload=1.
        val previewData = LocalPreviewData(
            id = data.content.id,
            data = previewUrlTmp,
            video = false,
            index = page
        )
        // Preview data is saved before navigating so it is in place when the preview route opens.
        onSavePreviewData.invoke(previewData)
        // The preview data must be saved before navigating, since the route carries only the id
        // and page, e.g. "preview?pId=abc&page=2&showDownload=1".
        // The index picks the starting page; showDownload is always 1 here.
        val route = "preview?pId=%s&page=%d&showDownload=%d".format(
            data.content.id,
            page,
            true.asInt
        )
        navController.navigate(route)
    }
}
