/*
 * Turns the actions of a submission card's more-options menu into work. Block, delete, hide,
 * report and save go to the shared list view model along with the held Context. Translate and
 * untranslate go to it without a Context. Download starts only when the submission carries a
 * video, and share opens the system chooser directly.
 */
package com.gartevia.reddit.presentation.submission

import android.content.Context
import android.content.Intent
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.audioUrl
import com.gartevia.reddit.ext.realRedditVideo
import com.gartevia.reddit.ext.videoUrl
import com.gartevia.reddit.utils.VideoDownloadUtils
import com.gartevia.reddit.widget.contentcard.MoreOptionListener

/**
 * The same Context is passed to the view model calls and is used to start the share chooser. The
 * chooser intent gets no new-task flag, so this Context should be one that can start an activity.
 */
class ListMoreOptionHandler(
    private val context: Context,
    private val commonSubmissionListViewModel: CommonSubmissionListViewModel
) : MoreOptionListener {


    override fun onBlock(redditSubmission: RedditSubmission) {
        commonSubmissionListViewModel.block(context, redditSubmission)
    }

    override fun onDelete(redditSubmission: RedditSubmission) {
        commonSubmissionListViewModel.delete(context, redditSubmission)
    }

    override fun onDownload(redditSubmission: RedditSubmission) {
        val content = redditSubmission.content
        //Video
        val video = content.realRedditVideo()
        // When realRedditVideo returns null the tap does nothing. Otherwise the separate video and
        // audio URLs are both handed to VideoDownloadUtils.
        if (video != null) {
            VideoDownloadUtils.downloadVideo(context, video.videoUrl(), video.audioUrl());
        }
    }

    override fun onHide(redditSubmission: RedditSubmission) {
        commonSubmissionListViewModel.hide(context, redditSubmission)
    }

    override fun onReport(redditSubmission: RedditSubmission) {
        commonSubmissionListViewModel.report(context, redditSubmission)
    }

    override fun onSave(redditSubmission: RedditSubmission) {
        commonSubmissionListViewModel.save(context, redditSubmission)
    }

    override fun onShare(redditSubmission: RedditSubmission) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.reddit.com${redditSubmission.content.permalink}")
        shareIntent.type = "text/html"
        // Wrapping the intent in a chooser makes the system ask for a target each time, with the
        // common_share_send_to text as the title.
        context.startActivity(Intent.createChooser(shareIntent, context.resources.getText(R.string.common_share_send_to)));
    }

    override fun onTranslate(redditSubmission: RedditSubmission) {
        commonSubmissionListViewModel.translate(redditSubmission)
    }

    override fun onUnTranslate(redditSubmission: RedditSubmission) {
        commonSubmissionListViewModel.untranslate(redditSubmission)
    }
}
