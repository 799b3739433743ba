/*
 * Implements the comment menu for the detail screen. Save, translate, untranslate and delete are
 * delegated to DetailViewModel, and save and delete also receive the context. Share is handled
 * here by building a send intent and opening the system chooser.
 */
package com.gartevia.reddit.presentation.detail

import android.content.Context
import android.content.Intent
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.RedditComment
import com.gartevia.reddit.widget.contentcard.CommentMoreOptionListener
import com.zalveno.araw.models.Comment

/**
 * The comment menu's actions in the detail screen, handed on to the detail view model.
 */
class CommentMoreOptionHandler(
    private val context: Context,
    private val viewModel: DetailViewModel,
) : CommentMoreOptionListener {

    /**
     * The stored context is passed along with the comment so the view model can use it for saving.
     */
    override fun onSave(redditComment: RedditComment) = viewModel.save(context, redditComment)

    override fun onTranslate(redditComment: RedditComment) = viewModel.translate(redditComment)

    override fun onUnTranslate(redditComment: RedditComment) = viewModel.untranslate(redditComment)

    override fun onShare(redditComment: RedditComment) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            // content must be a Comment here, or the cast throws. Its permalink is a site-relative
            // path, so Reddit's web host is prepended to make a full link.
            putExtra(Intent.EXTRA_TEXT, "https://www.reddit.com" + (redditComment.content as Comment).permalink)
            type = "text/html"
        }
        // The chooser lets the user pick the target app every time, under the localized share
        // title.
        context.startActivity(Intent.createChooser(sendIntent, context.resources.getText(R.string.common_share_send_to)))
    }

    override fun onDelete(redditComment: RedditComment) = viewModel.delete(context, redditComment)
}
