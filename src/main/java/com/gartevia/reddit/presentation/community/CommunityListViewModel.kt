/*
 * Pages through the signed-in user's subscriptions into a Compose list. refresh() cancels the
 * running fetch, resets the flags and builds a new fetcher. fetch() collects one page, keeps only
 * the requested kind and asks for another page when a page contained none of that kind. Login
 * changes trigger a refresh, and subscribe() updates entries in place by id.
 */
package com.gartevia.reddit.presentation.community

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalveno.araw.fetcher.SubredditsFetcher
import com.zalveno.araw.models.Subreddit
import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.core.account.AccountManager
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.exception.NoMoreDataException
import com.gartevia.reddit.data.vo.SubredditWrap
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.subreddit.CommunityUseCase
import com.gartevia.reddit.domain.usecase.subreddit.SaveCommunityUseCase
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The signed-in user's subscriptions: communities (isUser false) or followed users (isUser true,
 * their u_ profile subreddits), paged, with unfollow.
 */
class CommunityListViewModel(
    private val communityUseCase: CommunityUseCase,
    private val accountManager: AccountManager,
    private val saveCommunityUseCase: SaveCommunityUseCase,
    private val subredditUseCase: SubredditUseCase,
) : ViewModel() {

    /**
     * This is a plain field, not Compose state, and is used only to make init run once.
     */
    var initFinished = false
    var refreshing by mutableStateOf(false)
    var loadingMore by mutableStateOf(false)
    var noMoreData by mutableStateOf(false)
    var showError by mutableStateOf(false)
    var showEmpty by mutableStateOf(false)

    /**
     * The list is snapshot state, so the screen recomposes on every clear, add, remove or replace.
     */
    val subredditList = SnapshotStateList<SubredditWrap>()

    /**
     * This is fixed by the first init call and is used to filter every page.
     */
    private var isUser = false
    /**
     * It is null until the first refresh and is replaced on each refresh, which restarts paging
     * from the first page.
     */
    private var fetcher: SubredditsFetcher? = null
    /**
     * This holds the most recent page collection, and refresh cancels it.
     */
    private var job: Job? = null

    fun init(isUser: Boolean = false) {
        // Later calls do nothing, so the isUser value from the first call stays in effect.
        if (initFinished) return
        initFinished = true
        this.isUser = isUser
        // Another account's subscriptions are never shown after a login change.
        viewModelScope.launch {
            // drop(1) skips the current status, which the refresh() call below already covers, so
            // only real login changes reload the list.
            accountManager.accountLoginStatus.asFlow().drop(1).collect { refresh() }
        }
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // Waiting for the old fetch to finish means a page from the previous fetcher cannot be
            // added after the flags are reset.
            job?.cancelAndJoin()
            refreshing = true
            showError = false
            showEmpty = false
            noMoreData = false
            loadingMore = false
            fetcher = communityUseCase.createSubscribedSubredditsFetcher()
            fetch(true)
        }
    }

    /**
     * loadingMore blocks overlapping page requests, and noMoreData blocks requests after a failure
     * or the last page, until refresh clears it.
     */
    fun loadMore() {
        if (!noMoreData && !loadingMore) fetch(false)
    }

    private fun fetch(refresh: Boolean) {
        // Without a fetcher there is nothing to page, so the refresh spinner stops and an error is
        // shown.
        val fetcher = fetcher ?: run {
            refreshing = false
            showError = true
            return
        }
        // This is set for refreshes too, so loadMore is refused while the first page loads.
        loadingMore = true
        job = viewModelScope.launch {
            communityUseCase.fetchNext(fetcher).collect { result ->
                loadingMore = false
                refreshing = false
                // The old list is cleared only when the first page arrives, so it stays visible
                // during a refresh.
                if (refresh) subredditList.clear()
                if (result.succeeded) {
                    // An entry is kept when whether its type is "user" matches isUser. For
                    // example, with isUser false, a page of 25 followed users yields nothing here.
                    val added = result.data?.filterIsInstance<Subreddit>()
                        ?.filter { (it.subredditType == "user") == isUser }
                        ?.map { SubredditWrap(it) }.orEmpty()
                    subredditList.addAll(added)
                    // A page holding none of the wanted kind asks for the next one.
                    if (added.isEmpty() && fetcher.hasNext()) fetch(false)
                    else if (subredditList.isEmpty()) showEmpty = true
                } else {
                    // Any failure stops paging. Error types not listed below only set this flag.
                    noMoreData = true
                    when (result.error) {
                        is NoMoreDataException -> if (subredditList.isEmpty()) showEmpty = true
                        is EmptyResultException -> showEmpty = true
                        is LoadFailedException -> showError = true
                    }
                }
            }
        }
    }

    fun saveCommunity(subredditData: SubredditData) {
        saveCommunityUseCase.save(subredditData)
    }

    /** Follows or unfollows: a subscribed entry is unsubscribed and leaves the list. */
    fun subscribe(data: SubredditWrap) {
        // A second tap while a request is in flight is ignored.
        if (data.subscribing) return
        // A null isSubscriber counts as subscribed, so the request sent is an unsubscribe.
        val subscribed = data.subreddit.isSubscriber != false
        replace(data, data.copy(subscribing = true))
        viewModelScope.launch {
            subredditUseCase.subscribe(data.subreddit.displayName, !subscribed).collect {
                // The entry is looked up again by id because a refresh may have replaced or
                // removed it meanwhile. If it is gone, the result is dropped.
                val current = subredditList.firstOrNull { it.subreddit.id == data.subreddit.id } ?: return@collect
                when {
                    // On failure the original wrap is put back, which also clears the subscribing
                    // mark.
                    !it.succeeded -> replace(current, data)
                    // On success, an unsubscribed entry leaves the list and a newly subscribed one
                    // is replaced with a copy marked as subscribed.
                    subscribed -> subredditList.remove(current)
                    else -> replace(current, SubredditWrap(data.subreddit.copy(isSubscriber = true)))
                }
            }
        }
    }

    /**
     * Matching is by subreddit id, not by object, and nothing changes when the id is no longer in
     * the list.
     */
    private fun replace(old: SubredditWrap, new: SubredditWrap) {
        val index = subredditList.indexOfFirst { it.subreddit.id == old.subreddit.id }
        if (index != -1) subredditList[index] = new
    }
}
