/*
 * Shows one user's own posts as a paged list, reusing the shared list, layout, video and error
 * behaviour of CommonSubmissionListViewModel. init stores the username and calls refresh, which
 * waits for any running page load, builds a new contributions fetcher and loads the first page;
 * loadMore pulls later pages from that same fetcher. The username, fetcher and submissionJob
 * fields, along with the inherited loadingMore, refreshing and noMoreData flags, are shared by
 * these paths, so init is expected before loadMore. Each page is wrapped as RedditSubmission and
 * appended, and a refresh first clears the list and adds a sorting header.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.fetcher.ContributionsFetcher
import com.zalveno.araw.models.Submission
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.SingleSortingData
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.account.AccountUseCase
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase
import com.gartevia.reddit.domain.usecase.connectivity.CheckConnectivityUseCase
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase
import com.gartevia.reddit.domain.usecase.user.UserContributionUseCase
import com.gartevia.reddit.presentation.submission.CommonSubmissionListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class UserSubmissionViewModel(
    private val commentUseCase: CommentFetchUseCase,
    translateUseCase: TranslateUseCase,
    private val saveSubmissionUseCase: SaveSubmissionUseCase,
    private val getSubmissionUseCase: GetSubmissionUseCase,
    private val userContributionUseCase: UserContributionUseCase,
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
         * Page size handed to every createPostsFetcher call, so each fetched page asks for up to
         * 25 posts.
         */
        private const val LIMIT = 25L
    }

    /**
     * Holds the latest page load so refresh can wait for it before replacing the fetcher.
     */
    private var submissionJob: Job? = null
    private var username = ""
    /**
     * Built lazily by fetchSubmission when null and replaced on every refresh, which restarts
     * paging from the first page.
     */
    private var fetcher: ContributionsFetcher? = null

    override fun defaultLayout(localConfig: LocalConfig): CardLayout {
        return CardLayout.BIG_FULL
    }

    fun init(username: String) {
        this.username = username
        refresh()
        // refresh only launches a coroutine, so this flag is set while the first page may still be
        // loading.
        initFinished = true
    }

    /**
     * Passing refresh = true only clears noMoreData so paging can resume, and it keeps the current
     * fetcher rather than building a new one.
     */
    fun loadMore(refresh: Boolean = false) {
        if (refresh) {
            noMoreData = false
        }

        if (noMoreData) {
            return
        }
        fetchSubmission()
    }

    override fun needResetVideoPosition(): Boolean = layout == CardLayout.BIG_CARD || layout == CardLayout.BIG_FULL

    override fun onCardChanged(cardLayout: CardLayout) {

    }

    fun refresh() {
        viewModelScope.launch {
            noMoreData = false
            refreshing = true
            // The running load is joined rather than cancelled, so it finishes before the fetcher
            // is swapped.
            submissionJob?.let {
                if (it.isActive) {
                    it.join()
                }
            }
            // Clears the flag left by the joined load so the guard in fetchSubmission does not
            // drop this refresh call.
            loadingMore = false
            fetcher = userContributionUseCase.createPostsFetcher(username, LIMIT)
            fetchSubmission(true)
        }
    }

    private fun fetchSubmission(refresh: Boolean = false) {
        // Overlapping loads are refused: a call made while a page is loading is only logged and
        // ignored.
        if (loadingMore) {
            AppLog.logger.log("loading more, return")
            return
        }

        // Set before launching so calls that arrive before the coroutine starts are already
        // rejected.
        loadingMore = true
        submissionJob = viewModelScope.launch(Dispatchers.IO) {
            if (fetcher == null) {
                fetcher = userContributionUseCase.createPostsFetcher(username, LIMIT)
            }

            // A local copy is needed because fetcher is a mutable property and cannot be
            // smart-cast.
            val fetcherImpl = fetcher ?: return@launch
            userContributionUseCase.fetchNext(fetcherImpl)
                .onStart {
                    removeErrorData()
                    loadingMore = true
                    AppLog.logger.log("loading more start")
                }.collectLatest { result ->
                    // Skip results once the fetching coroutine has been cancelled
                    if (isActive.not()) {
                        return@collectLatest
                    }
                    AppLog.logger.log("loading more finished")
                    loadingMore = false
                    if (refresh) {
                        refreshing = false
                    }

                    if (result.succeeded) {
                        // Every item is cast to Submission, and null data ends this result without
                        // changing the list, although loadingMore is already false.
                        val list = result.data?.map {
                            RedditSubmission(content = it as Submission)
                        }?.toMutableStateList() ?: return@collectLatest

                        // On refresh the list is rebuilt as a header followed by the page, so a
                        // page of 25 posts leaves 26 entries.
                        if (refresh) {
                            updatePostList {
                                it.clear()
                                it.add(SingleSortingData())
                            }
                            // The current time makes each reset event distinct from the previous
                            // one.
                            event = FrontPageEvent.ResetVideoAndFetchComment(System.currentTimeMillis())
                        }
                        updatePostList {
                            it.addAll(list)
                        }
                    } else {
                        // On failure the list is left as it was, and the error goes to the
                        // inherited handler.
                        handleError(result.error)
                    }
                }
        }
    }
}
