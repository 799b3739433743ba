/*
 * Drives a paged post search whose results feed the shared submission list of
 * CommonSubmissionListViewModel. init stores the subreddit, keyword and callback, then calls
 * refresh. refresh drops the current fetcher, waits for any running fetch and starts a fetch that
 * replaces the list. loadMore appends further pages until a short page marks the end. Each fetch
 * runs on the IO dispatcher, builds the search fetcher lazily from the current keyword, subreddit,
 * sorting and time period, then collects one page. The loadingMore, refreshing and noMoreData
 * flags are shared by these paths and decide which fetches may start.
 */
package com.gartevia.reddit.presentation.search.post

import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.fetcher.SubmissionsSearchFetcher
import com.zalveno.araw.fetcher.SubredditsSearchFetcher
import com.zalveno.araw.models.enums.SearchSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.SearchSortingData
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
import com.gartevia.reddit.domain.usecase.search.SearchPostUseCase
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase
import com.gartevia.reddit.presentation.submission.CommonSubmissionListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * ViewModel for searching posts
 * @param searchPostUseCase use case for searching posts
 * @param savePreviewDataUseCase use case for saving preview data
 */
class PostSearchViewModel(
    private val saveSubmissionUseCase: SaveSubmissionUseCase,
    private val getSubmissionUseCase: GetSubmissionUseCase,
    private val commentUseCase: CommentFetchUseCase,
    translateUseCase: TranslateUseCase,
    localConfig: LocalConfig,
    private val searchPostUseCase: SearchPostUseCase,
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
         * Page size asked of the fetcher; a page with fewer items than this is taken as the last
         * one.
         */
        private const val LIMIT = 25L
    }

    /**
     * Built lazily by fetchSubmission and set back to null by refresh, so a sorting or time-period
     * change only takes effect through a refresh.
     */
    private var fetcher: SubmissionsSearchFetcher? = null
    /**
     * Must be set by init before any fetch runs, because fetchSubmission reads it when it builds
     * the fetcher.
     */
    private lateinit var keyword: String
    private var subreddit: String? = null
    /**
     * The most recent fetch coroutine; refresh joins it so that a new first page does not race
     * with a page that is still being collected.
     */
    private var job: Job? = null
    var searchSorting = SubmissionsSearchFetcher.DEFAULT_SORTING
    var timePeriod = SubmissionsSearchFetcher.DEFAULT_TIMEPERIOD
    /**
     * Set by init and called only after the first page of a refresh, so init must run before
     * refresh.
     */
    private lateinit var onDataFetched: () -> Unit


    /**
     * Fetches one page and either replaces the list (refresh) or appends to it. It returns at once
     * while loadingMore is set, so overlapping loadMore calls start at most one fetch; refresh
     * clears the flag itself before it calls here.
     */
    private fun fetchSubmission(refresh: Boolean = false) {
        if (loadingMore) {
            AppLog.info("loading more, return")
            return
        }
        loadingMore = true
        job = viewModelScope.launch(Dispatchers.IO) {
            if (fetcher == null) {
                // restrictToSubreddit is true only when a subreddit is given; null searches all
                // subreddits.
                fetcher = searchPostUseCase.createSubmissionsSearchFetcher(
                    subreddit = subreddit,
                    query = keyword,
                    sorting = searchSorting,
                    timePeriod = timePeriod,
                    limit = LIMIT,
                    restrictToSubreddit = subreddit != null
                )
            }

            // The local copy gives the flow call a non-null fetcher, even though the field is
            // mutable and refresh may null it.
            val currentFetcher = fetcher ?: return@launch
            searchPostUseCase.fetchNext(currentFetcher)
                    .onStart {
                        removeErrorData()
                        loadingMore = true
                        AppLog.info("loading more start")
                    }.collect { response ->
                if (!isActive) return@collect
                AppLog.info("loading more finished")
                loadingMore = false
                // Only a refreshing fetch ends the refresh indicator; plain loadMore pages leave
                // it alone.
                if (refresh) refreshing = false
                if (response.succeeded) {
                    val redditItems = response.data?.map { t -> RedditSubmission(t) }?.toMutableStateList()
                    if (redditItems != null) {
                        if (refresh) {
                            // A refresh clears the old results and puts the sorting header item
                            // back at the top before new posts are appended below; the event
                            // carries the current time, so each refresh emits a distinct value.
                            updatePostList {
                                it.clear()
                                it.add(SearchSortingData()) // 结果筛选条件
                            } // 清空列表数据
                            event = FrontPageEvent.ResetVideoAndFetchComment(System.currentTimeMillis())
                        }

                        // For example, 12 posts against a limit of 25 sets noMoreData, so later
                        // loadMore calls do nothing until a refresh or loadMore(true).
                        if (redditItems.size < LIMIT) {
                            noMoreData = true
                            AppLog.info("No more data.")
                        }

                        updatePostList {
                            it.addAll(redditItems)
                        }

                        if(refresh) {
                            // Runs once the list already holds the new items.
                            onDataFetched()
                        }
                    }
                } else {
                    // On failure the list is left as it was and the error goes to the shared
                    // handler; loadingMore is already cleared, so a retry can start.
                    handleError(response.error)
                }
            }
        }
    }

    override fun onCardChanged(cardLayout: CardLayout) {}

    override fun defaultLayout(localConfig: LocalConfig): CardLayout = CardLayout.BIG_FULL

    /**
     * Only the two big layouts ask for the video position to be reset.
     */
    override fun needResetVideoPosition(): Boolean =
        layout == CardLayout.BIG_CARD || layout == CardLayout.BIG_FULL

    /**
     * Init parent list model fragment
     * @param subreddit subreddit name (null means search all subreddits)
     * @param keyword search keyword
     * @param onDataFetched callback when data is fetched
     */
    fun init(subreddit: String?, keyword: String, onDataFetched: () -> Unit ) {
        // Marks the model as initialised before the first fetch starts.
        initFinished = true
        this.subreddit = subreddit
        this.keyword = keyword
        this.onDataFetched = onDataFetched
        refresh()
    }

    /**
     * refresh list
     * @param searchSorting search sorting
     * @param timePeriod time period
     */
    fun refresh(
        searchSorting: SearchSorting = SubmissionsSearchFetcher.DEFAULT_SORTING,
        timePeriod: TimePeriod = SubredditsSearchFetcher.DEFAULT_TIMEPERIOD
    ) {

        this.searchSorting = searchSorting
        this.timePeriod = timePeriod
        // Makes the next fetchSubmission build a new fetcher that starts from the first page with
        // the new sorting and period.
        this.fetcher = null
        viewModelScope.launch {
            noMoreData = false
            refreshing = true
            // Waiting for a running fetch keeps its page from landing after the list is cleared;
            // loadingMore is then reset so the guard in fetchSubmission lets the refresh through.
            val runningJob = job
            if (runningJob != null && runningJob.isActive) {
                job?.join()
            }
            loadingMore = false
            fetchSubmission(true)
        }
    }

    /**
     * Load more data
     * @param refresh whether to reset the no-more-data flag first
     */
    fun loadMore(refresh: Boolean = false) {
        // Passing true clears noMoreData first, which allows a retry after the end was reached.
        if (refresh) {
            noMoreData = false
        }

        if (!noMoreData) {
            fetchSubmission()
        }
    }

}
