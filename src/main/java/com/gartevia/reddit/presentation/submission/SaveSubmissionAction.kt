package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import m4.j_2

internal class SaveSubmissionAction(private val onSaveSubmission: (RedditSubmission) -> Unit,
                                    private val data: RedditSubmission,
                                    private val navController: j_2): () -> Unit {
    override fun invoke() {
        // The submission is saved before navigating, so the detail screen is opened only after
        // onSaveSubmission returns.
        onSaveSubmission.invoke(data)
        // Opens detail with comment id "0" and showComment 0, for example
        // "detail?r=kotlin&subId=abc&cId=0&showComment=0".
        navController.l("detail?r=%s&subId=%s&cId=%s&showComment=%d"
            .format(data.content.subreddit, data.content.id, "0", 0))
    }
}
