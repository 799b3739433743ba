/*
 * Loads and pages a list of submissions for one source picked by a string key: posts, upvoted,
 * hidden, saved, or downvoted for any other key. init sets the title and a ContributionsFetcher
 * for that key, and refresh stops any running load, builds a fresh fetcher and loads the first
 * page. loadMore pulls later pages from the same fetcher. Pages are collected on the IO dispatcher
 * and appended through updatePostList, while the inherited loadingMore, refreshing and noMoreData
 * flags keep loads from overlapping.
 */
package com.gartevia.reddit.presentation.home.me.sub

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.fetcher.ContributionsFetcher
import com.zalveno.araw.models.Submission
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.SingleSortingData
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.account.AccountUseCase
import com.gartevia.reddit.domain.usecase.account.MeSubUseCase
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase
import com.gartevia.reddit.domain.usecase.connectivity.CheckConnectivityUseCase
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase
import com.gartevia.reddit.presentation.submission.CommonSubmissionListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MeSubViewModel(
    private val meSubUseCase: MeSubUseCase,
    private val commentUseCase: CommentFetchUseCase,
    translateUseCase: TranslateUseCase,
    private val saveSubmissionUseCase: SaveSubmissionUseCase,
    private val getSubmissionUseCase: GetSubmissionUseCase,
    localConfig: LocalConfig,
    private val savePreviewDataUseCase: SavePreviewDataUseCase,
    private val submissionUseCase: SubmissionUseCase,
    private val checkConnectivityUseCase: CheckConnectivityUseCase,
    private val openGraphUseCase: OpenGraphUseCase,
    private val accountUseCase: AccountUseCase
) : CommonSubmissionListViewModel(
    commentUseCase,
    translateUseCase,
    saveSubmissionUseCase,
    getSubmissionUseCase,
    localConfig,
    savePreviewDataUseCase,
    submissionUseCase,
    checkConnectivityUseCase,
    openGraphUseCase,
    accountUseCase
) {

    companion object {
        /**
         * Page size handed to every fetcher factory in loadFetcher.
         */
        private const val LIMIT = 25L
    }

    /**
     * Key set by init; while it is still empty, loadFetcher falls through to the downvoted
     * fetcher.
     */
    private var source: String = ""
    /**
     * Replaced on each refresh, so paging starts again from the first page.
     */
    private var fetcher: ContributionsFetcher? = null
    /**
     * Last launched load, kept so refresh can cancel it and wait for it.
     */
    private var job: Job? = null

    /**
     * String resource id for the screen title; it stays 0 until init runs.
     */
    var titleResId by mutableStateOf(0)

    private fun fetchSubmission(refresh: Boolean = false) {
        // A call that arrives while a load is running is dropped rather than queued.
        if (loadingMore) {
            AppLog.info("loading more, return")
            return
        }

        // Set before launching so that a second call made before the coroutine starts is already
        // rejected.
        loadingMore = true
        job = viewModelScope.launch(Dispatchers.IO) {

            fetcher?.also { fetcherReplica ->

                meSubUseCase.fetchNext(fetcherReplica).onStart {
                    removeErrorData()

                    loadingMore = true
                    AppLog.info("loading more start")
                }.collectLatest {

                    // Skips results that arrive after refresh has cancelled this job, so a stale
                    // page is not appended to a list that was just reset.
                    if (isActive) {
                        AppLog.info("loading more finished")

                        loadingMore = false

                        if (refresh) {
                            refreshing = false
                        }

                        if (it.succeeded) {

                            val list = it.data?.map {
                                RedditSubmission(it as Submission)
                            }?.toMutableStateList()

                            list?.also {

                                // A refresh replaces the whole list: it is cleared, a
                                // SingleSortingData entry goes first, and then the page is added,
                                // so a 25-item page gives 26 entries.
                                if (refresh) {
                                    updatePostList {
                                        it.clear()
                                        it.add(SingleSortingData())
                                    }
                                    // The current time makes each reset event differ from the one
                                    // before it.
                                    event = FrontPageEvent.ResetVideoAndFetchComment(System.currentTimeMillis())
                                }

                                updatePostList { posts ->
                                    posts.addAll(it)
                                }
                            }

                        } else {
                            handleError(it.error)
                        }
                    }
                }
            }
        }
    }

    private fun loadFetcher() {

        // Same key mapping as in init; any unknown key gets the downvoted fetcher.
        fetcher = when (source) {
            "post" -> {
                meSubUseCase.createPostsFetcher(LIMIT)
            }
            "upvoted" -> {
                meSubUseCase.createUpvotedFetcher(LIMIT)
            }
            "hidden" -> {
                meSubUseCase.createHiddenFetcher(LIMIT)
            }
            "saved" -> {
                meSubUseCase.createSavedPostFetcher(LIMIT)
            }
            else -> meSubUseCase.createDownvotedFetcher(LIMIT)
        }
    }

    override fun defaultLayout(localConfig: LocalConfig): CardLayout {
        return CardLayout.BIG_FULL
    }

    /**
     * Left empty, so a card layout change does not reload anything here.
     */
    override fun onCardChanged(cardLayout: CardLayout) {
    }

    fun init(source: String) {
        this.source = source

        titleResId = when (source) {
            "post" -> {
                R.string.me_posts
            }
            "upvoted" -> {
                R.string.me_upvoted
            }
            "hidden" -> {
                R.string.me_hidden
            }
            "saved" -> {
                R.string.me_saved
            }
            else -> R.string.me_downvoted
        }

        loadFetcher()
        // Set before refresh so the first load runs with init already marked finished.
        initFinished = true
        refresh()
    }

    /**
     * isRefresh only clears noMoreData. The fetch still runs as a non-refresh load, so the list is
     * appended to, not cleared.
     */
    fun loadMore(isRefresh: Boolean = false) {
        if (isRefresh) {
            noMoreData = false
        }

        if (!noMoreData) {
            fetchSubmission()
        }
    }

    override fun needResetVideoPosition(): Boolean {
        // True for the default BIG_FULL layout and for BIG_CARD, false for every other layout.
        return layout == CardLayout.BIG_CARD || layout == CardLayout.BIG_FULL
    }

    fun refresh() {
        viewModelScope.launch {
            noMoreData = false

            refreshing = true
            // Stop a running fetch before starting over from the first page
            job?.also {
                if (it.isActive) {
                    // Waits until the old collector has stopped, so it cannot add its page after
                    // the reset.
                    it.cancelAndJoin()
                }
            }

            // The cancelled job may have left this true, which would make fetchSubmission return
            // at once.
            loadingMore = false
            loadFetcher()
            fetchSubmission(true)
        }
    }
}
