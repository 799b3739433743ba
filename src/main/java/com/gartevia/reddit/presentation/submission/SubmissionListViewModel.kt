/*
 * Drives a paged submission feed, either for the empty name and "popular" or for one community's
 * detail page, on top of the shared list state in CommonSubmissionListViewModel. init picks the
 * mode: a detail page loads the community header and puts it at the top ahead of a SortingData
 * row, while other pages clear and refetch each time the login status emits. refresh builds a new
 * fetcher for the chosen sorting and period, then calls fetchSubmission, which collects one page
 * on the IO dispatcher. That page may be delayed, is filtered by keywords, and is appended with at
 * most one feed ad. The loadingMore, refreshing and noMoreData flags gate repeated calls, and
 * subscribe updates the header optimistically.
 */
package com.gartevia.reddit.presentation.submission

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.fetcher.SubmissionsFetcher
import com.zalveno.araw.models.Subreddit
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.R
import com.gartevia.reddit.core.account.AccountManager
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.core.config.RemoteConfig
import com.gartevia.reddit.data.DataWrapper
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.SortingData
import com.gartevia.reddit.data.vo.SubredditWrap
import com.gartevia.reddit.data.vo.ads.AdsType
import com.gartevia.reddit.data.vo.base.ISubmissionData
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.account.AccountUseCase
import com.gartevia.reddit.domain.usecase.ads.FetchAdsUseCase
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase
import com.gartevia.reddit.domain.usecase.connectivity.CheckConnectivityUseCase
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase
import com.gartevia.reddit.domain.usecase.submission.SubmissionListUseCase
import com.gartevia.reddit.domain.usecase.subreddit.GetCommunityUseCase
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase
import com.gartevia.reddit.ext.stripHtml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

open class SubmissionListViewModel(
    private val dataWrapper: DataWrapper,
    private val submissionListUseCase: SubmissionListUseCase,
    private val commentFetchUseCase: CommentFetchUseCase,
    private val accountManager: AccountManager,
    translateUseCase: TranslateUseCase,
    private val saveSubmissionUseCase: SaveSubmissionUseCase,
    private val getSubmissionUseCase: GetSubmissionUseCase,
    localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val getCommunityUseCase: GetCommunityUseCase,
    private val subredditUseCase: SubredditUseCase,
    private val fetchAdsUseCase: FetchAdsUseCase,
    private val savePreviewDataUseCase: SavePreviewDataUseCase,
    private val submissionUseCase: SubmissionUseCase,
    private val checkConnectivityUseCase: CheckConnectivityUseCase,
    private val openGraphUseCase: OpenGraphUseCase,
    private val accountUseCase: AccountUseCase
) : CommonSubmissionListViewModel(
    commentFetchUseCase,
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
    /**
     * Holds the latest fetch coroutine so refresh can cancel it and wait for it before swapping
     * the fetcher.
     */
    private var submissionJob: Job? = null
    /**
     * Keeps the paging position between fetchSubmission calls; refresh replaces it, so the next
     * loadMore continues from the new sorting's first page.
     */
    private var submissionsFetcher: SubmissionsFetcher? = null
    var isSubDetail = false
    var subredditName by mutableStateOf("")
    /**
     * When set, every rebuilt list keeps this header at index 0 ahead of SortingData, and
     * subscribe replaces index 0 on the assumption that the header is there.
     */
    var subredditWrap: SubredditWrap? by mutableStateOf(null)
    var showEmptyList by mutableStateOf(false)

    /**
     * currentSorting and currentPeriod record the arguments of the last refresh; a null period is
     * sent to the fetcher as DEFAULT_TIMEPERIOD.
     */
    var currentSorting: SubmissionsSorting by mutableStateOf(SubmissionsFetcher.DEFAULT_SORTING)
    var currentPeriod by mutableStateOf<TimePeriod?>(null)

    /**
     * Read once at construction and used twice: as the page size given to the fetcher, and as the
     * threshold below which a page marks the end of the data.
     */
    private val listLimit: Long = remoteConfig.listLimit()

    override fun defaultLayout(localConfig: LocalConfig): CardLayout {
        return localConfig.cardLayout
    }

    open fun highlightTranslate(): Boolean {
        return false
    }

    override fun onCardChanged(cardLayout: CardLayout) {
        localConfig.cardLayout = cardLayout
    }

    /**
     * Only the two big card layouts ask for the video position to be reset.
     */
    override fun needResetVideoPosition(): Boolean {
        return layout == CardLayout.BIG_CARD || layout == CardLayout.BIG_FULL
    }

    fun init(subreddit: String) {
        AppLog.logger.log("init: $subreddit")
        this.subredditName = subreddit
        // Any non-empty name other than "popular" counts as a detail page; for example,
        // init("popular") and init("") both give false.
        isSubDetail = subreddit != "" && subreddit != "popular"
        // Users without pro get the fixed 1000 ms delay on the first page. refresh only launches a
        // coroutine, so initFinished is set before that first page arrives.
        refresh(delay = !localConfig.billingStatus.isPro())
        initFinished = true
        // if it's detail page
        if (isSubDetail) {
            viewModelScope.launch {
                getCommunityUseCase.get(subreddit).collect {
                    if (it.succeeded) {
                        (it.data as? Subreddit)?.let { community ->
                            val wrap = SubredditWrap(community)
                            AppLog.logger.log(community.description)
                            // SortingData is inserted at index 0 only when none exists, then the
                            // header goes in front of it, giving the order header, SortingData,
                            // posts.
                            updatePostList {
                                if (it.find { item -> item is SortingData } == null) {
                                    it.add(0, SortingData())
                                }
                                it.add(0, wrap)
                            }
                            // Assigned after the list update, so later refreshes and forced
                            // rebuilds keep re-adding this header.
                            subredditWrap = wrap
                        }
                    }
                }
            }
        } else {
            // reload the list whenever the login status changes
            viewModelScope.launch {
                // collectLatest cancels an unfinished handler if the status changes again; each
                // emission wipes the list and forces a full reload.
                accountManager.accountLoginStatus.asFlow().collectLatest {
                    updatePostList { it.clear() }
                    refresh(forceRefresh = true)
                }
            }
        }
    }

    /**
     * refresh makes the page replace the list; delay adds a fixed 1000 ms; loadMoreDelay pads the
     * total load time up to the remote minimum.
     */
    private fun fetchSubmission(
        refresh: Boolean = false, delay: Boolean, loadMoreDelay: Boolean = false,
    ) {
        // Blocks a second page while one is in flight; refresh clears loadingMore before calling
        // here, so a refresh is not blocked by a fetch it has just cancelled.
        if (loadingMore) {
            AppLog.logger.log("loading more, return")
            return
        }

        loadingMore = true
        submissionJob = viewModelScope.launch(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            // Normally refresh has already made the fetcher; this path builds one with only the
            // subreddit name.
            if (submissionsFetcher == null) {
                // It MUST not be null, only be null when creating
                submissionsFetcher = submissionListUseCase.createSubmissionsFetcher(subredditName)
            }
            val fetcher = submissionsFetcher ?: return@launch
            // Error rows from an earlier failure are removed before the new request starts.
            val flow = submissionListUseCase.fetchNext(fetcher).onStart {
                removeErrorData()
                loadingMore = true
                AppLog.logger.log("loading more start")
            }
            flow.collectLatest {
                // Already dead, skip
                if (!isActive) return@collectLatest

                if (delay) {
                    kotlinx.coroutines.delay(1000L)
                    AppLog.logger.log("delay 1000ms to show content, so we can load ads")
                }

                if (loadMoreDelay) {
                    // Example: if loadMoreMinTime is 800 and the page took 300 ms, the code waits
                    // 500 ms more; if it took 900 ms, it does not wait.
                    val loadTime = System.currentTimeMillis() - now
                    AppLog.logger.log("loadTime = $loadTime")
                    val minTime = remoteConfig.loadMoreMinTime()
                    if (loadTime < minTime) {
                        val delay = minTime - loadTime
                        AppLog.logger.log("delay = $delay")
                        kotlinx.coroutines.delay(delay)
                    } else {
                        AppLog.logger.log("no need to delay")
                    }
                }
                AppLog.logger.log("loading more finished")

                // The flags are cleared before the result is checked, so a failed page also allows
                // the next loadMore or refresh.
                loadingMore = false
                if (refresh) {
                    refreshing = false
                }
                if (it.succeeded) {
                    it.data?.let { data ->
                        val submissions = data.map { submission ->
                            RedditSubmission(submission)
                        }
                        val submissionList = submissions.toMutableStateList()
                        if (refresh) {
                            // On refresh, the list is reset to header (if any) and SortingData;
                            // the posts are appended afterwards by updateListWithAds.
                            updatePostList {
                                it.clear()
                                subredditWrap?.let { wrap ->
                                    it.add(wrap)
                                }
                                it.add(SortingData())
                            }

                            // highlight the first element
                            if (highlightTranslate()) {
                                submissionList.first().highlightTranslate = true
                            }

                            // The timestamp makes each refresh produce a distinct event value.
                            event = FrontPageEvent.ResetVideoAndFetchComment(
                                System.currentTimeMillis()
                            )
                        }
                        // Check if no more
                        if (data.size.toLong() < listLimit) {
                            // Example: with listLimit 25, a page of 10 sets noMoreData, and
                            // loadMore then fetches nothing until it is called with reset = true.
                            noMoreData = true
                            AppLog.logger.log("No more data.")
                        }
                        // Filtering runs after the end-of-data check, so removed posts do not make
                        // a full page look short.
                        val filtered = filterByKeyword(submissionList)
                        updateListWithAds(filtered)
                    }
                } else {
                    handleError(it.error)
                }
            }
        }
    }

    /**
     * Applies only to pro users with a non-empty keyword list. It lowercases the text and splits
     * it on whitespace, so only whole words match and punctuation stays attached: "cats," does not
     * match "cats". A self post is dropped when its title or its HTML-stripped self text shares a
     * word with the list; a link post is checked on its title only.
     */
    internal fun filterByKeyword (submissionList: List<RedditSubmission>): List<RedditSubmission> {
        //  Filter by keyword (pro feature)
        var filtered = submissionList
        val regex = "\\s+".toRegex()
        if (localConfig.billingStatus.isPro() && localConfig.keywordList.isNotEmpty()) {
            val keywords = localConfig.keywordList.map {
                it.lowercase()
            }.toSet()
            filtered = submissionList.filter {
                val keep = kotlin.run {
                    if (it.content.isSelf) {
                        val titleIntersection = it.content.title.lowercase().split(regex).intersect(
                            keywords
                        )
                        if (titleIntersection.isEmpty() && it.content.isSelf) {
                            val self =
                                it.content.selfText.stripHtml().lowercase()
                            val selfIntersection = self
                                .split(regex)
                                .intersect(keywords)
                            selfIntersection.isEmpty()
                        } else {
                            false
                        }
                    } else {
                        it.content.title.lowercase().split(regex).intersect(keywords)
                            .isEmpty()
                    }
                }

                keep
            }
        }
        return filtered
    }

    internal fun updateListWithAds(submissionList: List<RedditSubmission>) {
        // Ads
        val ads = fetchAdsUseCase.fetch(AdsType.FEED, 1)
        val newList = mutableListOf<ISubmissionData>().apply {
            addAll(submissionList)
            if (ads.isNotEmpty()) {
                add(ads.first())
            }
        }

        // Appends to whatever the list already holds; on refresh that is only the header and
        // SortingData rows set up just before.
        updatePostList { it.addAll(newList) }
    }

    /**
     * reset = true clears noMoreData so a fetch happens even after a short page; users without pro
     * get their page padded to the remote minimum load time.
     */
    fun loadMore(reset: Boolean = false) {
        AppLog.logger.log("load more")
        if (reset) {
            noMoreData = false
        }
        if (!noMoreData) {
            fetchSubmission(delay = false, loadMoreDelay = !localConfig.billingStatus.isPro())
        }
    }

    /**
     * sorting defaults to HOT rather than currentSorting, so calling refresh() with no arguments
     * switches the feed back to HOT.
     */
    fun refresh(
        sorting: SubmissionsSorting = SubmissionsSorting.HOT,
        period: TimePeriod? = null,
        forceRefresh: Boolean = false,
        delay: Boolean = false,
    ) {
        currentSorting = sorting
        currentPeriod = period
        viewModelScope.launch {
            noMoreData = false
            refreshing = true

            // cancelAndJoin waits until the old fetch has fully stopped, so its page cannot land
            // in the list being rebuilt.
            submissionJob?.run {
                if (isActive) {
                    cancelAndJoin()
                }
            }
            // A forced refresh also cancels and waits for every job in jobList, then rebuilds the
            // list from scratch; showEmptyList stays true for the whole clear.
            if (forceRefresh) {
                // Clean whole list first
                showEmptyList = true
                jobList.forEach {
                    it.cancelAndJoin()
                }
                jobList.clear()
                updatePostList {
                    it.clear()
                    subredditWrap?.let { wrap ->
                        it.add(wrap)
                    }
                    it.add(SortingData())
                }
                showEmptyList = false
            }
            // The cancelled job may have left loadingMore true; without this reset,
            // fetchSubmission would return at once and the refresh would never load.
            loadingMore = false

            // The new fetcher starts at the first page for the given sorting, with listLimit as
            // its page size.
            submissionsFetcher = submissionListUseCase.createSubmissionsFetcher(
                subredditName,
                listLimit,
                sorting,
                period ?: SubmissionsFetcher.DEFAULT_TIMEPERIOD
            )
            fetchSubmission(refresh = true, delay = delay)
        }
    }

    /**
     * Without a login it only shows a toast. Otherwise it flips the header's current isSubscriber
     * value, and a missing header counts as not subscribed.
     */
    fun subscribe(context: Context) {
        if (!localConfig.isLogin()) {
            Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
            return
        }
        viewModelScope.launch {
            val isSubscribed = subredditWrap?.subreddit?.isSubscriber ?: false
            // The subscribe call is optimistic: onStart shows the toggled state with subscribing
            // set before the request runs. On success, the same state is written again with the
            // flag cleared.
            subredditUseCase.subscribe(subredditName, !isSubscribed).onStart {
                subredditWrap?.let {
                    subredditWrap = SubredditWrap(
                        subreddit = it.subreddit.copy(
                            isSubscriber = !isSubscribed
                        ),
                        subscribing = true
                    )
                    updatePostList {
                        // Swaps the header row at index 0 for the new copy so the list shows the
                        // switched state while the request runs.
                        it.removeAt(0)
                        it.add(0, subredditWrap!!)
                    }
                }
            }.collectLatest {
                // A failed request puts back the state from before the optimistic switch.
                val subscribed = if (it.succeeded) !isSubscribed else isSubscribed
                // Writes the final state with subscribing cleared, replacing the optimistic header
                // row at index 0 once more.
                subredditWrap?.let {
                    subredditWrap = SubredditWrap(
                        subreddit = it.subreddit.copy(
                            isSubscriber = subscribed
                        ),
                        subscribing = false
                    )
                    updatePostList {
                        it.removeAt(0)
                        it.add(0, subredditWrap!!)
                    }
                }
            }
        }
    }
}
