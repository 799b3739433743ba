/*
 * Casts a poll vote by sending the submission's poll vote URL through LinkResolver, then calling
 * onRefreshRequest with the submission id. Both steps are skipped when that URL is null or blank.
 * The vote itself happens entirely through the resolved link.
 */
package com.gartevia.reddit.presentation.submission

import android.content.Context
import androidx.navigation.NavController
import com.zalveno.araw.models.PollData
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.pollVoteUrl
import com.gartevia.reddit.widget.markdown.LinkResolver

/**
 * Poll vote handler bound to one submission; the option and Long arguments are not used.
 */
class SubmissionPollVoteFull(
    private val navController: NavController,
    private val data: RedditSubmission,
    private val context: Context,
    private val onRefreshRequest: (submissionId: String) -> Unit
) : (PollData, Long) -> Unit {
    override fun invoke(pollData: PollData, selection: Long) {
        // A fresh LinkResolver is built on every invoke from the stored NavController. resolve
        // always runs before the refresh request.
        val resolve = LinkResolver(navController)
        val pollUrl = data.content.pollVoteUrl()
        // Unlike a plain null check, this also skips an empty or whitespace-only URL, so neither
        // the link nor the refresh fires.
        if (!pollUrl.isNullOrBlank()) {
            resolve.resolve(context, pollUrl)
            onRefreshRequest.invoke(data.content.id)
        }
    }

}
