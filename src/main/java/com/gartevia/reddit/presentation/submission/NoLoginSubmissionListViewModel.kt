/*
 * Drives a submission feed for users who are not logged in, loading pages from a multireddit
 * fetcher whose user and multi name come from remote config. refresh stores the new sorting, waits
 * for any running fetch, rebuilds the fetcher and starts a first-page fetch; loadMore asks for
 * later pages through the same fetchSubmission path. Each page is mapped to RedditSubmission,
 * filtered for NSFW and, for pro users, by keyword, then appended to the post list with at most
 * one feed ad. A refresh rebuilds the top of the list as the optional subreddit header followed by
 * a SortingData entry, and subscribe depends on the header sitting at index 0. The flags
 * loadingMore, refreshing and noMoreData, plus submissionJob and submissionsFetcher, are shared
 * across these calls and gate which fetches may run.
 */
package com.gartevia.reddit.presentation.submission

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import com.zalveno.araw.fetcher.MultiSubmissionsFetcher
import com.zalveno.araw.fetcher.SubmissionsFetcher
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.core.config.RemoteConfig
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
import com.gartevia.reddit.domain.usecase.multi.MultiSubmissionListUseCase
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase
import com.gartevia.reddit.ext.stripHtml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.gartevia.reddit.core.log.AppLog

/**
 * Hands the shared use cases to CommonSubmissionListViewModel and keeps its own references for
 * ads, subscribing, remote config and the multireddit fetcher.
 */
class NoLoginSubmissionListViewModel(
    private val commentFetchUseCase: CommentFetchUseCase,
    translateUseCase: TranslateUseCase,
    private val saveSubmissionUseCase: SaveSubmissionUseCase,
    private val getSubmissionUseCase: GetSubmissionUseCase,
    localConfig: LocalConfig,
    private val subredditUseCase: SubredditUseCase,
    private val fetchAdsUseCase: FetchAdsUseCase,
    private val savePreviewDataUseCase: SavePreviewDataUseCase,
    private val submissionUseCase: SubmissionUseCase,
    private val checkConnectivityUseCase: CheckConnectivityUseCase,
    private val openGraphUseCase: OpenGraphUseCase,
    private val multiSubmissionListUseCase: MultiSubmissionListUseCase,
    private val remoteConfig: RemoteConfig,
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
     * Page size read once from remote config at construction; a page shorter than this marks the
     * end of the feed.
     */
    private val listLimit: Long

    /**
     * current post sorting
     */
    var currentSorting by mutableStateOf(SubmissionsFetcher.DEFAULT_SORTING)

    /**
     * current post period
     */
    var currentPeriod by mutableStateOf<TimePeriod?>(null)
    var isSubDetail = false

    var subredditName by mutableStateOf("")

    /**
     * When non-null, a refresh puts this at index 0 of the post list, and subscribe replaces that
     * slot.
     */
    var subredditWrap by mutableStateOf<SubredditWrap?>(null)

    /**
     * The running fetch coroutine; while it is active fetchSubmission ignores new calls, which is
     * why refresh joins it first.
     */
    private var submissionJob: Job? = null
    /**
     * Rebuilt on every refresh with the chosen sorting and period; fetchSubmission only creates a
     * default one if it is still null.
     */
    private var submissionsFetcher: MultiSubmissionsFetcher? = null

    init {
        listLimit = remoteConfig.listLimit()
    }

    /**
     * initial load
     */
    fun init() {
        // Non-pro users get a one-second pause before the first page is shown, giving ads time to
        // load.
        val delay = !localConfig.billingStatus.isPro()
        refresh(delay = delay)

        // Set as soon as the refresh is launched, before any data has arrived.
        initFinished = true
    }

    fun loadMore(reset: Boolean = false) {
        AppLog.log("load more")

        // reset lets a list that already reached its end try fetching again.
        if (reset) {
            noMoreData = false
        }

        if (!noMoreData) {
            // Appends the next page with no list clearing and no delay.
            fetchSubmission(false, false)
        }
    }

    override fun needResetVideoPosition(): Boolean {
        return layout == CardLayout.BIG_CARD || layout == CardLayout.BIG_FULL
    }

    override fun defaultLayout(localConfig: LocalConfig): CardLayout {
        return localConfig.cardLayout
    }

    override fun onCardChanged(cardLayout: CardLayout) {
        localConfig.cardLayout = cardLayout
    }

    /**
     * refresh logic
     */
    fun refresh(
        sorting: SubmissionsSorting = SubmissionsSorting.HOT,
        period: TimePeriod? = null,
        forceRefresh: Boolean = false,
        delay: Boolean = false
    ) {
        // Stored before the coroutine starts, so the new sort is visible to the UI straight away.
        currentSorting = sorting
        currentPeriod = period

        viewModelScope.launch {
            noMoreData = false
            refreshing = true

            // wait for the previous job to finish
            if (submissionJob?.isActive == true) {
                // Without this join, the fetchSubmission call at the end would see an active job
                // and drop the refresh.
                submissionJob?.join()
            }

            // With forceRefresh the list is emptied at once; otherwise the old posts stay until
            // the first new page arrives and fetchSubmission clears the list.
            if (forceRefresh) {
                // wait for all jobs in the job list to finish

                jobList.forEach {
                    it.join()
                }

                jobList.clear()

                updatePostList {
                    it.clear()
                    if (subredditWrap != null) {
                        it.add(subredditWrap!!)
                    }
                    it.add(SortingData())
                }
            }
            // Cleared so the guard in fetchSubmission does not drop the refresh fetch if an
            // earlier fetch left the flag set.
            loadingMore = false

            // Syncs remote config before reading the default multireddit, so the fetcher uses
            // current values.
            remoteConfig.fetchAndActiveSync()
            val multiReddit = remoteConfig.multiDefault()
            // A null period falls back to SubmissionsFetcher.DEFAULT_TIMEPERIOD.
            submissionsFetcher = multiSubmissionListUseCase.createSubmissionsFetcher(
                username = multiReddit.username,
                multiname = multiReddit.multiname,
                limit = listLimit,
                sorting = sorting,
                timePeriod = period ?: SubmissionsFetcher.DEFAULT_TIMEPERIOD
            )
            fetchSubmission(true, delay)
        }
    }

    fun subscribe(context: Context) {
        // Subscribing needs a login, so a logged-out user gets a hint toast and nothing else
        // happens.
        if (!localConfig.isLogin()) {
            Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
            return
        }
        viewModelScope.launch {
            // Read once; the onStart update and the success update both flip it. The wrap is
            // rebuilt with true when the request starts and with false once it succeeds.
            val isSubscriber = subredditWrap?.subreddit?.isSubscriber == true
            val subscribeFlow = subredditUseCase.subscribe(subredditName, !isSubscriber)
                .onStart {
                    if (subredditWrap != null) {
                        val subreddit = subredditWrap!!.subreddit.copy(isSubscriber = !isSubscriber)
                        subredditWrap = SubredditWrap(subreddit, true)

                        updatePostList {
                            // Assumes the header occupies index 0, which holds whenever
                            // subredditWrap was non-null at the last list rebuild.
                            it.removeAt(0)
                            it.add(0, subredditWrap!!)
                        }
                    }
                }
            subscribeFlow.collectLatest {
                if (it.succeeded) {
                    if (subredditWrap != null) {
                        val subreddit = subredditWrap!!.subreddit.copy(isSubscriber = !isSubscriber)
                        subredditWrap = SubredditWrap(subreddit, false)

                        updatePostList {
                            it.removeAt(0)
                            it.add(0, subredditWrap!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * fetch and filter data
     */
    private fun fetchSubmission(refresh: Boolean = false, delay: Boolean) {
        // Only one fetch runs at a time; a call made while loadingMore is true or a fetch job is
        // still active is dropped rather than queued, so the caller must retry after it clears.
        if (loadingMore || submissionJob?.isActive == true) {
            AppLog.log("loading more, return")
            return
        }
        // Runs off the main thread on Dispatchers.Default.
        submissionJob = viewModelScope.launch(Dispatchers.Default) {
            // Covers a loadMore that arrives before any refresh has built a fetcher; this one uses
            // the default limit and sorting.
            if (submissionsFetcher == null) {
                remoteConfig.fetchAndActiveSync()
                val multiReddit = remoteConfig.multiDefault()
                submissionsFetcher = multiSubmissionListUseCase.createSubmissionsFetcher(
                    username = multiReddit.username,
                    multiname = multiReddit.multiname
                )
            }
            if (submissionsFetcher == null) {
                return@launch
            }
            val fetchFlow = multiSubmissionListUseCase.fetchNext(submissionsFetcher!!)
                .onStart {
                    // Before the first emission, any error placeholder is removed and loadingMore
                    // is set, so further calls are dropped.
                    removeErrorData()
                    loadingMore = true
                    AppLog.log("loading more start")
                }
            fetchFlow.collectLatest {
                // Stops a cancelled job from writing a page into the list.
                if (!isActive) {
                    // if coroutine is canceled, stop processing the data
                    return@collectLatest
                }
                if (delay) {
                    delay(1000)
                    AppLog.log("delay 1000ms to show content, so we can load ads")
                }
                AppLog.log("loading more finished")
                // Cleared before the result is checked, so a later loadMore can still run after an
                // error.
                loadingMore = false

                if (refresh) {
                    refreshing = false
                }

                if (it.succeeded) {
                    val data = it.data
                    if (data != null) {
                        val allPosts = data.map { RedditSubmission(it) }
                        // NSFW posts are kept only when the user enabled showNSFW.
                        val filterNSFW =
                            allPosts.filter { localConfig.showNSFW || !it.content.over18 }

                        val allPostMutableList = filterNSFW.toMutableStateList()

                        // On refresh the list is rebuilt with the header and SortingData. The
                        // first post is highlighted for translation until the translate hint has
                        // been shown, and the event triggers a video reset and comment fetch.
                        if (refresh) {
                            updatePostList {

                                it.clear()
                                if (subredditWrap != null) {
                                    it.add(subredditWrap!!)
                                }
                                it.add(SortingData())
                            }
                            allPostMutableList.firstOrNull()?.highlightTranslate =
                                !localConfig.translateHintShow
                            event = FrontPageEvent.ResetVideoAndFetchComment(System.currentTimeMillis())
                        }

                        // Uses the unfiltered page size. With listLimit 25, a page of 25 stays
                        // open for more even if filters remove 10 posts, while a page of 24 ends
                        // the feed.
                        if (data.size < listLimit) {
                            noMoreData = true
                            AppLog.log("No more data.")
                        }
                        updateListWithAds(filterByKeyword(allPostMutableList))
                    }
                } else {
                    // A failed page is passed to handleError, and refreshing has already been
                    // cleared above.
                    handleError(it.error)
                }
            }
        }
    }

    /**
     * filter by keywords provided by PRO user
     *
     * - not show title contains provided keywords
     * - not show self post content contains provided keywords
     */
    private fun filterByKeyword(submissionList: List<RedditSubmission>): List<RedditSubmission> {
        // Keyword filtering applies only to pro users who have at least one keyword.
        return if (localConfig.billingStatus.isPro() && localConfig.keywordList.isNotEmpty()) {
            val keywords = localConfig.keywordList.map { it.lowercase() }.toSet()
            // Text is lowercased and split on whitespace, so only whole words match. "Cats!"
            // becomes "cats!" and does not match the keyword "cats", while "Cats" does.
            val regex = "\\s+".toRegex()
            submissionList.filter { post ->
                val checkTitle = if (post.content.isSelf) {
                    val postTitleWords = post.content.title.lowercase().split(regex)
                    (postTitleWords intersect keywords).isEmpty()
                } else {
                    val postTitleWords = post.content.title.lowercase().split(regex)
                    (postTitleWords intersect keywords).isEmpty()
                }
                // Only self posts have their body checked, with HTML stripped first.
                val checkBody = if (post.content.isSelf) {
                    val postContentWords =
                        post.content.selfText.stripHtml().lowercase().split(regex)
                    (postContentWords intersect keywords).isEmpty()
                } else {
                    // link, no need to check body
                    true
                }
                // A post stays only if neither its title nor its body contains a keyword.
                checkTitle && checkBody
            }
        } else {
            submissionList
        }
    }

    /**
     * add ads with submission list together
     */
    private fun updateListWithAds(list: List<RedditSubmission>) {
        // Asks for one feed ad per page; if any is returned, only the first is used.
        val adsList = fetchAdsUseCase.fetch(AdsType.FEED, 1)
        val newList = mutableListOf<ISubmissionData>()
        newList.addAll(list)
        if (adsList.isNotEmpty()) {
            newList.add(adsList.first())
        }

        // Posts and the ad are appended after the existing items, with the ad always last in the
        // page.
        updatePostList {
            it.addAll(newList)
        }
    }
}
