/*
 * Loads pages of contributions from the fetcher built by meSubUseCase.createSavedPostFetcher and
 * shows them in the post list of CommonSubmissionListViewModel. refresh cancels any running fetch,
 * swaps in a new fetcher and reloads from the start. fetchSubmission then collects one page on the
 * IO dispatcher and appends it as RedditSubmission items. The loadingMore, refreshing and
 * noMoreData flags control which calls may run: a fetch is dropped while another is loading, and
 * loadMore does nothing after a short page.
 */
package com.gartevia.reddit.presentation.home.me.saved

import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.fetcher.ContributionsFetcher
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.base.Contribution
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
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SavedSubmissionViewModel(
    private val commentUseCase: CommentFetchUseCase,
    translateUseCase: TranslateUseCase,
    private val saveSubmissionUseCase: SaveSubmissionUseCase,
    private val getSubmissionUseCase: GetSubmissionUseCase,
    localConfig: LocalConfig,
    private val savePreviewDataUseCase: SavePreviewDataUseCase,
    private val meSubUseCase: MeSubUseCase,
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
    submissionUseCase, checkConnectivityUseCase, openGraphUseCase, accountUseCase
) {

    companion object {
        /**
         * Page size for the fetcher; a page with fewer than 25 items is taken as the last one.
         */
        private const val LIMIT = 25L
    }

    /**
     * Replaced on every refresh so that paging starts again from the first page.
     */
    private var fetcher: ContributionsFetcher? = null
    /**
     * Kept so that refresh can cancel and wait for the fetch that is running.
     */
    private var submissionJob: Job? = null

    override fun defaultLayout(localConfig: LocalConfig): CardLayout {
        return CardLayout.BIG_FULL
    }

    fun init() {
        refresh()
        // Set as soon as refresh has launched its coroutine, not when the first page arrives.
        initFinished = true
    }

    /**
     * With refresh = true only noMoreData is cleared, and the current fetcher continues from where
     * it stopped.
     */
    fun loadMore(refresh: Boolean = false) {
        if (refresh) {
            noMoreData = false
        }
        if (!noMoreData) {
            fetchSubmission()
        }
    }

    override fun needResetVideoPosition(): Boolean {
        return layout == CardLayout.BIG_CARD || layout == CardLayout.BIG_FULL
    }

    override fun onCardChanged(cardLayout: CardLayout) {
    }

    fun refresh() {
        viewModelScope.launch {
            noMoreData = false
            refreshing = true
            // stop a running fetch before starting over with a new fetcher
            if (submissionJob?.isActive == true) {
                // Waiting for the old job to finish means its collector cannot append a stale page
                // after this refresh clears the list.
                submissionJob?.cancelAndJoin()
            }
            // The cancelled job may have left this true, which would make the fetchSubmission call
            // below return without fetching.
            loadingMore = false
            fetcher = meSubUseCase.createSavedPostFetcher(LIMIT)
            fetchSubmission(true)
        }
    }

    private fun fetchSubmission(refresh: Boolean = false) {
        // loadingMore is set before the launch, so a second call made before the first page
        // arrives returns here.
        if (loadingMore) {
            AppLog.log("loading more, return")
            return
        }
        loadingMore = true
        submissionJob = viewModelScope.launch(Dispatchers.IO) {
            if (fetcher == null) {
                fetcher = meSubUseCase.createSavedPostFetcher(LIMIT)
            }
            fetcher?.let {
                val flow = meSubUseCase.fetchNext(it)
                // Error rows are removed before each page loads, so a retry after a failure does
                // not leave the old error in the list.
                flow.onStart {
                    removeErrorData()
                    loadingMore = true
                    AppLog.log("loading more start")
                }.collectLatest {
                    // Drops an emission that arrives after refresh has cancelled this job.
                    if (!isActive) {
                        return@collectLatest
                    }
                    AppLog.log("loading more finished")
                    loadingMore = false
                    if (refresh) {
                        refreshing = false
                    }
                    if (it.succeeded) {
                        val submissions: List<Contribution>? = it.data
                        submissions?.let { list ->
                            val data = list.map { contribution ->
                                RedditSubmission(contribution as Submission)
                            }.toMutableStateList()
                            if (refresh) {
                                // On refresh the list is cleared and a SingleSortingData entry
                                // goes in first, so it stays at the head above the posts.
                                updatePostList {
                                    it.clear()
                                    it.add(SingleSortingData())
                                }
                                // The timestamp gives each refresh a distinct event value.
                                event = FrontPageEvent.ResetVideoAndFetchComment(System.currentTimeMillis())
                            }

                            // For example, a page of 25 leaves paging open, while a page of 10
                            // sets noMoreData. If the last full page holds exactly 25 items, the
                            // empty page after it (0 < 25) ends paging.
                            if (list.size < LIMIT) {
                                // no more data
                                noMoreData = true
                                AppLog.log("No more data.")
                            }
                            updatePostList {
                                // add into paging data
                                it.addAll(data)
                            }
                        }
                    } else {
                        // loadingMore is already false at this point, so a later loadMore can
                        // retry the failed page.
                        handleError(it.error)
                    }
                }
            }
        }
    }

}
