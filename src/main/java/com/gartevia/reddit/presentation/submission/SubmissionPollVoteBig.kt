/*
 * Opens a submission's poll link through LinkResolver and then asks the caller to refresh that
 * submission, identified by its content id.
 */
package com.gartevia.reddit.presentation.submission

import android.content.Context
import androidx.navigation.NavController
import com.zalveno.araw.models.PollData
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.pollVoteUrl
import com.gartevia.reddit.widget.markdown.LinkResolver

/**
 * Poll vote handler bound to one submission; callers pass it where a (PollData, Long) callback is
 * expected.
 */
class SubmissionPollVoteBig(
    private val navController: NavController,
    private val data: RedditSubmission,
    private val context: Context,
    private val onRefreshRequest: (submissionId: String) -> Unit
) : (PollData, Long) -> Unit {
    /**
     * The chosen option and the Long argument are ignored; voting only opens the submission's poll
     * URL, then asks for a refresh of this submission.
     */
    override fun invoke(pollData: PollData, selection: Long) {
        // A new LinkResolver is built on every call, even when no URL follows.
        val resolve = LinkResolver(navController)
        val pollUrl = data.content.pollVoteUrl()
        // pollVoteUrl can return null, and in that case nothing is opened and no refresh is
        // requested.
        if (pollUrl != null) {
            resolve.resolve(context, pollUrl)
            // The refresh is requested right after resolve returns, with no check that a vote was
            // recorded.
            onRefreshRequest.invoke(data.content.id)
        }
    }

}
