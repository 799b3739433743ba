/*
 * Handles the more-options menu actions for a submission detail screen. Share builds a plain send
 * intent around the submission's link and opens a system chooser. Download takes the submission's
 * Reddit video, if it has one, and passes its video and audio URLs to VideoDownloadUtils. Every
 * other action delegates to DetailViewModel, and most of them pass along the context.
 */
package com.gartevia.reddit.presentation.submission

import android.content.Context
import android.content.Intent
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.audioUrl
import com.gartevia.reddit.ext.realRedditVideo
import com.gartevia.reddit.ext.videoUrl
import com.gartevia.reddit.presentation.detail.DetailViewModel
import com.gartevia.reddit.utils.VideoDownloadUtils
import com.gartevia.reddit.widget.contentcard.DetailMoreOptionListener

class DetailMoreOptionHandler(
    private val context: Context,
    private val detailViewModel: DetailViewModel,
) : DetailMoreOptionListener {

    override fun onShare(redditSubmission: RedditSubmission) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "https://www.reddit.com" + redditSubmission.content.permalink)
            type = "text/html"
        }
        val shareIntent = Intent.createChooser(sendIntent, context.resources.getText(R.string.common_share_send_to))
        context.startActivity(shareIntent)
    }

    override fun onHide() = detailViewModel.hide(context)

    override fun onDelete() = detailViewModel.delete(context)

    override fun onMarkAsNsfw() = detailViewModel.markNsfw(context)

    override fun onMarkAsSpoiler() = detailViewModel.markSpoiler(context)

    override fun onSave() = detailViewModel.save(context)

    override fun onUnTranslate() = detailViewModel.untranslate()

    override fun onTranslate() = detailViewModel.translate()

    /**
     * If realRedditVideo returns null, the download is skipped; the empty run block gives that
     * branch a Unit result.
     */
    override fun onDownload(redditSubmission: RedditSubmission) =
        redditSubmission.content.realRedditVideo()?.let {
            VideoDownloadUtils.downloadVideo(context, it.videoUrl(), it.audioUrl())
        } ?: run {}
}
