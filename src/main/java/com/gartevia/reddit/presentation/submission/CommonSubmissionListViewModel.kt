/*
 * Shared logic for a Compose list of submissions that mixes RedditSubmission cards with error
 * placeholders. Every list edit goes through updatePostList, which runs the edit later, one at a
 * time, under a mutex. Per-card actions find a card by its content id and swap in a transformed
 * copy. These actions are vote, save, hide, delete, translate and video play. When scrolling
 * stops, the visible items decide which video plays, and they also start comment and open-graph
 * fetches. Subclasses supply the default layout, react to layout changes, and decide whether a
 * scroll stop should do any of this work.
 */
package com.gartevia.reddit.presentation.submission

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.log.AppLog
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.enums.Vote
import com.zalveno.araw.utils.getVote
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.exception.LoadMoreFailedException
import com.gartevia.reddit.data.exception.NoMoreDataException
import com.gartevia.reddit.data.vo.AutoPlayCondition
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.SubmissionType
import com.gartevia.reddit.data.vo.base.ISubmissionData
import com.gartevia.reddit.data.vo.error.DataLoadError
import com.gartevia.reddit.data.vo.error.DataLoadMoreError
import com.gartevia.reddit.data.vo.error.EmptyDataError
import com.gartevia.reddit.data.vo.error.IDataError
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.usecase.account.AccountUseCase
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase
import com.gartevia.reddit.domain.usecase.connectivity.CheckConnectivityUseCase
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase
import com.gartevia.reddit.ext.stripHtml
import com.gartevia.reddit.ext.type
import com.gartevia.reddit.ext.visiblePercentage
import com.gartevia.reddit.presentation.BaseListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Subclasses must implement defaultLayout, onCardChanged and needResetVideoPosition; the use cases
 * are injected, and translateUseCase and localConfig are internal so other code in the module can
 * reach them.
 */
abstract class CommonSubmissionListViewModel(
    private val commentFetchUseCase: CommentFetchUseCase,
    internal val translateUseCase: TranslateUseCase,
    private val saveSubmissionUseCase: SaveSubmissionUseCase,
    private val getSubmissionUseCase: GetSubmissionUseCase,
    internal val localConfig: LocalConfig,
    private val savePreviewDataUseCase: SavePreviewDataUseCase,
    private val submissionUseCase: SubmissionUseCase,
    private val checkConnectivityUseCase: CheckConnectivityUseCase,
    private val openGraphUseCase: OpenGraphUseCase,
    private val accountUseCase: AccountUseCase
) : BaseListViewModel() {

    /**
     * Set by saveSubmission and read by updateSubmission(); while it is null, updateSubmission()
     * does nothing.
     */
    internal var savedSubmissionId: String? = null

    /**
     * Serializes the blocks passed to updatePostList, so two coroutines never edit postList at the
     * same time.
     */
    private val postListMutex = Mutex()
    /**
     * Compose snapshot list that the UI observes; cards are replaced through set, add or remove so
     * that the list records a change.
     */
    var postList = mutableStateListOf<ISubmissionData>()
    /**
     * Each comment-fetch job started in fetchComments is appended here; this class never removes
     * or cancels them.
     */
    val jobList = mutableListOf<Job>()

    /**
     * Starts as Default(0L), and resetEvent puts it back to that value.
     */
    var event: FrontPageEvent by mutableStateOf(FrontPageEvent.Default(0L))
    /**
     * defaultLayout runs while this base class is being constructed, before subclass properties
     * are initialized, so an override should rely only on its parameter.
     */
    var layout: CardLayout by mutableStateOf(defaultLayout(localConfig))

    /**
     * Holds the id returned by updateSubmission(), and updateSubmission(subId) clears it to an
     * empty string before it fetches.
     */
    var updatableSubId: String = ""

    /**
     * Returns at once, and the block runs later in viewModelScope after it takes the mutex. A
     * caller cannot expect the edit to be visible when this returns, and reading postList right
     * after a call may still show the old state.
     */
    fun updatePostList(block: (MutableList<ISubmissionData>) -> Unit) {
        viewModelScope.launch {
            postListMutex.withLock {
                block.invoke(postList)
            }
        }
    }

    /**
     * Called once from the initializer of layout; the result can later be replaced through
     * setCardLayout.
     */
    abstract fun defaultLayout(localConfig: LocalConfig): CardLayout

    /**
     * The WIFI case reads the connectivity state each time it is called, so the answer follows
     * network changes between scroll stops.
     */
    internal fun isAutoPlay(): Boolean {
        return when (localConfig.autoPlayCondition) {
            AutoPlayCondition.ALWAYS -> true
            AutoPlayCondition.WIFI -> checkConnectivityUseCase.isWifiConnected
            AutoPlayCondition.NEVER -> false
        }
    }

    /**
     * Snapshots the card outside the lock, then finds it again by equality inside the lock. If
     * another edit replaced the card with an unequal copy in between, indexOf returns -1 and this
     * transform is dropped. If no card has the id, the call returns at once.
     */
    internal fun updateRedditSubmission(
        submission: RedditSubmission,
        transform: (RedditSubmission) -> RedditSubmission
    ) {
        val current =
            postList.firstOrNull { it is RedditSubmission && it.content.id == submission.content.id } as? RedditSubmission
        current ?: return

        updatePostList { list ->
            val index = list.indexOf(current)
            if (index >= 0) {
                list.set(
                    index,
                    transform(current)
                )
            }
        }
    }


    /**
     * Marks the card as urlFetched before the parse starts, so later scroll stops skip it even
     * while the parse is still running. The check uses the snapshot passed in, so a second call
     * made before the first mark lands can still get through.
     */
    private fun fetchUrl(submission: RedditSubmission) {
        if (submission.urlFetched) {
            return
        }

        // Looks the card up again inside the lock, because by then the snapshot may have been
        // replaced by another copy.
        updatePostList { list ->
            val current =
                postList.firstOrNull { it is RedditSubmission && it.content.id == submission.content.id } as? RedditSubmission
            current ?: return@updatePostList

            list.set(
                postList.indexOf(current),
                current.copy(urlFetched = true)
            )
        }

        // Parses the link's open-graph data off the main thread, then stores the result on
        // whatever copy of the card is current at that moment.
        viewModelScope.launch(Dispatchers.IO) {
            val url = submission.content.url
            val vo = openGraphUseCase.parse(url)
            updatePostList { list ->
                val current =
                    postList.firstOrNull { it is RedditSubmission && it.content.id == submission.content.id } as? RedditSubmission
                current ?: return@updatePostList

                list.set(
                    postList.indexOf(current),
                    current.copy(openGraphVO = vo)
                )
            }
        }
    }

    /**
     * onCardChanged sees the new layout already assigned. The list is rebuilt afterwards.
     */
    fun setCardLayout(cardLayout: CardLayout) {
        layout = cardLayout
        onCardChanged(cardLayout)

        // re-add the posts so the list redraws with the new layout
        updatePostList {
            // Copying, clearing and re-adding the same items makes the state list report a change
            // even though no item differs.
            val list = it.toMutableList()

            it.clear()
            it.addAll(list)
        }
    }

    /**
     * Flow: clear the hint highlight, mark the card as translating, translate the title off the
     * main thread, then the body and one comment only if the title succeeded. If the title returns
     * null, only the translating flag is cleared.
     */
    fun translate(redditSubmission: RedditSubmission) {
        if (redditSubmission.highlightTranslate) {
            // Recording that the hint was shown is done before the highlight is removed from the
            // card.
            localConfig.translateHintShow = true

            updateRedditSubmission(redditSubmission) { submission ->
                submission.highlightTranslate = false
                submission
            }
        }

        // Only self posts with non-empty selftext get their body translated; link posts translate
        // just the title.
        val shouldTranslateBody =
            redditSubmission.content.isSelf && !redditSubmission.content.selfText.isNullOrEmpty()
        // With 49 comments this is null. With 50 or more, it is the first already-loaded comment
        // that is not stickied, which may still be null if comments have not been fetched yet.
        val firstSafeComment =
            if (redditSubmission.content.numComments < 50) null else redditSubmission.comments.firstOrNull {
                !it.isStickied
            }

        updateRedditSubmission(redditSubmission) { submission ->
            submission.translating = true
            submission
        }

        Firebase.analytics.logEvent("translate", Bundle().apply {
            putString("from", "submission_list")
        })

        viewModelScope.launch(Dispatchers.IO) {
            val title = redditSubmission.content.title
            var body: String? = null
            var comment: String? = null

            // Title, body and comment are requested one after another, so the body and comment
            // wait for the title.
            val titleTranslate = translateUseCase.translate(title, true, localConfig.language.code)
            if (titleTranslate != null) {
                if (shouldTranslateBody) {
                    body = translateUseCase.translate(redditSubmission.content.selfText!!, true, localConfig.language.code)
                }

                firstSafeComment?.let {
                    comment = translateUseCase.translate(it.bodyHtml.stripHtml(), true, localConfig.language.code)
                }

                // The result is a copy that carries all three translations, with null for parts
                // that were skipped. The translating and showingTranslate flags are set on that
                // new copy.
                updateRedditSubmission(redditSubmission) { submission ->
                    submission.copy(
                        translatedTitle = titleTranslate,
                        translatedSelfText = body,
                        translatedComment = comment
                    ).also {
                        it.translating = false
                        it.showingTranslate = true
                    }
                }
                return@launch
            }

            updateRedditSubmission(redditSubmission) { submission ->
                submission.translating = false
                submission
            }
        }
    }

    /**
     * Clears every translated text and switches the card back to the original text; the hint and
     * highlight state stay as they are.
     */
    fun untranslate(redditSubmission: RedditSubmission) {
        updateRedditSubmission(redditSubmission) { submission ->
            submission.copy(
                translatedTitle = null,
                translatedSelfText = null,
                translatedComment = null
            ).also {
                it.showingTranslate = false
            }
        }
    }

    /**
     * Only sets shouldPlay on this card; other cards are left alone, unlike the choice made in
     * resetVideoPosition.
     */
    fun playVideo(redditSubmission: RedditSubmission) {
        updateRedditSubmission(redditSubmission) { submission ->
            submission.copy(shouldPlay = true)
        }
    }

    /**
     * Rebuilds the whole list so that every submission card has shouldPlay false; error items pass
     * through unchanged.
     */
    fun stopAllVideo() {
        updatePostList {
            val list = it.toMutableList()
            list.forEachIndexed { index, info ->
                if (info is RedditSubmission) {
                    list[index] = info.copy(shouldPlay = false)
                }
            }

            it.clear()
            it.addAll(list)
        }
    }

    /**
     * The target state is the opposite of the snapshot's isSaved. For example, a card with isSaved
     * false sends true, and on success stores isSaved true and shows the save-succeeded toast.
     */
    fun save(context: Context, redditSubmission: RedditSubmission) {
        val content = redditSubmission.content
        val toSave = !content.isSaved

        viewModelScope.launch {
            // collectLatest handles each emitted Result. Only Success changes the card, and other
            // Result states are ignored.
            submissionUseCase.save(toSave, content).collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        updateRedditSubmission(redditSubmission) {
                            return@updateRedditSubmission it.copy(content = it.content.copy(isSaved = toSave))
                        }
                        Toast.makeText(
                            context,
                            if (toSave) R.string.common_save_succeed else R.string.common_unsave_succeed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    is Result.Failure -> {
                        Toast.makeText(
                            context,
                            if (toSave) R.string.common_save_failed else R.string.common_unsave_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    else -> {}
                }
            }
        }
    }

    fun report(context: Context, redditSubmission: RedditSubmission) {
        viewModelScope.launch {
            Toast.makeText(context, R.string.common_report_succeed, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Mirrors save for the hidden flag. The card stays in the list and only its content's isHidden
     * is flipped on success.
     */
    fun hide(context: Context, redditSubmission: RedditSubmission) {
        val content = redditSubmission.content
        val toHide = !content.isHidden

        viewModelScope.launch {
            submissionUseCase.hide(toHide, content).collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        updateRedditSubmission(redditSubmission) {
                            return@updateRedditSubmission it.copy(content = it.content.copy(isHidden = toHide))
                        }
                        Toast.makeText(
                            context,
                            if (toHide) R.string.common_hide_succeed else R.string.common_unhide_succeed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    is Result.Failure -> {
                        Toast.makeText(
                            context,
                            if (toHide) R.string.common_hide_failed else R.string.common_unhide_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * On success, removes every card with the same content id, not just this instance.
     */
    fun delete(context: Context, redditSubmission: RedditSubmission) {
        val content = redditSubmission.content

        viewModelScope.launch {
            submissionUseCase.delete(content).collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // The list is untouched if the call fails; only a toast reports it.
                        updatePostList { list ->
                            list.removeAll { it is RedditSubmission && it.content.id == redditSubmission.content.id }
                        }
                    }

                    is Result.Failure -> {
                        Toast.makeText(
                            context,
                            R.string.common_operation_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Needs a login: without one, only a toast is shown. On success nothing in the list changes,
     * so posts by the blocked author stay visible here.
     */
    fun block(context: Context, redditSubmission: RedditSubmission) {
        if (!localConfig.isLogin()) {
            viewModelScope.launch {
                Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
            }
            return
        }

        val content = redditSubmission.content

        viewModelScope.launch {
            accountUseCase.blockUser(content.author).collectLatest { result ->
                when (result) {
                    is Result.Success -> {}

                    is Result.Failure -> {
                        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Removes every IDataError placeholder and keeps the submissions.
     */
    fun removeErrorData() {
        updatePostList { list ->
            val errorList = postList.filter { it is IDataError }
            list.removeAll(errorList)
        }
    }

    /**
     * noMoreData is set to true for every error, including types not listed below. Known exception
     * types map to a placeholder. EmptyResultException adds an empty-data item,
     * LoadFailedException adds a load error, and LoadMoreFailedException adds a load-more error.
     * Every error is logged.
     */
    fun handleError(e: Throwable?) {
        noMoreData = true

        if (e is EmptyResultException) {
            addEmptyDataError()
        } else if (e is NoMoreDataException) {
            noMoreData = true
        } else if (e is LoadFailedException) {
            addDataLoadError()
        } else if (e is LoadMoreFailedException) {
            addDataLoadMoreError()
        }
        AppLog.logger.log("loading failed, exception = " + e)
    }

    /**
     * Load and load-more errors are kept exclusive: adding one removes the other first.
     */
    private fun addDataLoadError() {
        updatePostList { list ->
            list.remove(DataLoadMoreError)
            list.add(DataLoadError)
        }
    }

    private fun addDataLoadMoreError() {
        updatePostList { list ->
            list.remove(DataLoadError)
            list.add(DataLoadMoreError)
        }
    }

    /**
     * Each call appends a new instance; only removeErrorData clears earlier ones.
     */
    private fun addEmptyDataError() {
        updatePostList { list ->
            list.add(EmptyDataError())
        }
    }

    fun resetEvent() {
        event = FrontPageEvent.Default(0L)
    }

    /**
     * The toast is shown directly, with no coroutine, before any login-only work. The new vote and
     * score come from the snapshot. For example, with score 10: UPVOTE becomes DOWNVOTE with likes
     * false and score 8, DOWNVOTE becomes NONE with likes null and score 11, and NONE becomes
     * DOWNVOTE with score 9.
     */
    fun downvote(context: Context, redditSubmission: RedditSubmission) {
        if (!localConfig.isLogin()) {
            Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
            return
        }

        val content = redditSubmission.content
        val vote =
            when (content.getVote()) {
                Vote.UPVOTE -> Vote.DOWNVOTE
                Vote.DOWNVOTE -> Vote.NONE
                Vote.NONE -> Vote.DOWNVOTE
            }
        val likes: Boolean? = if (vote == Vote.DOWNVOTE) {
            false
        } else {
            null
        }
        val score =
            when (content.getVote()) {
                Vote.UPVOTE -> redditSubmission.content.score - 2
                Vote.DOWNVOTE -> redditSubmission.content.score + 1
                Vote.NONE -> redditSubmission.content.score - 1
            }

        // The precomputed score is written as a fixed value, so a card refreshed in the meantime
        // still receives the number derived from the old snapshot.
        viewModelScope.launch {
            submissionUseCase.vote(vote, content).collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // Score and likes change only when the call reports true. Any other
                        // result leaves the card as it was.
                        if (result.data == true) {
                            updateRedditSubmission(redditSubmission) { update ->
                                return@updateRedditSubmission update.copy(
                                    content = update.content.copy(likes = likes, score = score)
                                )
                            }
                        }
                    }

                    is Result.Failure -> {}

                    else -> {}
                }
            }
        }
    }

    /**
     * Mirror of downvote. With score 10: UPVOTE becomes NONE with likes null and score 9, DOWNVOTE
     * becomes UPVOTE with likes true and score 12, and NONE becomes UPVOTE with score 11.
     */
    fun upvote(context: Context, redditSubmission: RedditSubmission) {
        if (!localConfig.isLogin()) {
            Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
            return
        }

        val content = redditSubmission.content
        val vote =
            when (content.getVote()) {
                Vote.UPVOTE -> Vote.NONE
                Vote.DOWNVOTE -> Vote.UPVOTE
                Vote.NONE -> Vote.UPVOTE
            }
        val likes: Boolean? = if (vote == Vote.UPVOTE) {
            true
        } else {
            null
        }
        val score =
            when (content.getVote()) {
                Vote.UPVOTE -> redditSubmission.content.score - 1
                Vote.DOWNVOTE -> redditSubmission.content.score + 2
                Vote.NONE -> redditSubmission.content.score + 1
            }

        viewModelScope.launch {
            submissionUseCase.vote(vote, content).collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // As in downvote, the card changes only when the call reports true.
                        if (result.data == true) {
                            updateRedditSubmission(redditSubmission) { update ->
                                return@updateRedditSubmission update.copy(
                                    content = update.content.copy(likes = likes, score = score)
                                )
                            }
                        }
                    }

                    is Result.Failure -> {}

                    else -> {}
                }
            }
        }
    }

    /**
     * Stores the card and remembers its id, so a later updateSubmission() knows which one to
     * refresh.
     */
    fun saveSubmission(redditSubmission: RedditSubmission) {
        saveSubmissionUseCase.save(redditSubmission)
        savedSubmissionId = redditSubmission.content.id
    }

    fun savePreviewData(localPreviewData: LocalPreviewData) {
        savePreviewDataUseCase.save(localPreviewData)
    }

    /**
     * Does not touch the list. It only publishes the fetched submission's id in updatableSubId,
     * which updateSubmission(subId) can then use.
     */
    fun updateSubmission() {
        val submissionId = savedSubmissionId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            getSubmissionUseCase.get(submissionId).collectLatest { result ->
                result.data?.let { updatableSubId = it.content.id }
            }
        }
    }

    /**
     * Replaces only the content of the matching card. Local fields such as comments, translations
     * and play state are kept. The lookup in updateRedditSubmission runs on the IO coroutine.
     */
    fun updateSubmission(subId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            updatableSubId = ""
            getSubmissionUseCase.latest(subId).collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        updateRedditSubmission(result.data) {
                            it.copy(content = result.data.content)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    abstract fun onCardChanged(cardLayout: CardLayout)

    /**
     * Candidates are visible submission cards that have no comments loaded and more than 50
     * comments in total. For example, 51 qualifies and exactly 50 does not. Each candidate gets
     * its own IO job, which fetches one page, applies the keyword filter and stores the result.
     */
    fun fetchComments(visibleItemList: List<LazyListItemInfo>) {
        visibleItemList
            .filter { it.index < postList.size && postList[it.index] is RedditSubmission }
            .map { postList[it.index] as RedditSubmission }
            .filter { submission ->
                return@filter submission.comments.isEmpty() && submission.content.numComments > 50
            }
            .forEach { local ->
                jobList += viewModelScope.launch(Dispatchers.IO) {
                    try {
                        commentFetchUseCase.createCommentFetcher(local.content.id)?.fetchNext()
                            ?.let { fetched ->
                                if (!isActive) {
                                    return@launch
                                }

                                val commentList = fetched.filterIsInstance<Comment>()
                                val filterComment = filterComment(commentList)
                                AppLog.logger.log("update comment")

                                // Looks the card up by id inside the lock, so the comments land
                                // even if the card was replaced meanwhile.
                                updatePostList { list ->
                                    val index = list.indexOfFirst {
                                        it is RedditSubmission && it.content.id == local.content.id
                                    }
                                    if (index >= 0) {
                                        list[index] = (list[index] as RedditSubmission).copy(comments = filterComment)
                                    }
                                }
                            }
                    } catch (_: Exception) {
                        AppLog.logger.log("fetch comments timeout")
                    }
                }
            }
    }

    /**
     * Starts a preview parse for each visible link-type card; fetchUrl skips cards already marked
     * urlFetched.
     */
    private fun fetchLinkPreview(list: List<LazyListItemInfo>) {
        list.filter {
            it.index < postList.size && postList[it.index] is RedditSubmission &&
                    (postList[it.index] as RedditSubmission).content.type() == SubmissionType.LINK
        }.map { postList[it.index] as RedditSubmission }
            .forEach { submission ->
                fetchUrl(submission)
            }
    }

    /**
     * Filtering applies only when billing reports pro and the keyword list is non-empty. Both
     * sides are lowercased and the comment text is split on whitespace. A comment is dropped when
     * any of its words equals a keyword. For example, keyword "Spoiler" drops "big SPOILER here"
     * but keeps "spoilers!", and a keyword that contains a space never matches.
     */
    fun filterComment(commentList: List<Comment>): List<Comment> {
        return if (localConfig.billingStatus.isPro() && localConfig.keywordList.isNotEmpty()) {
            val regex = "\\s+".toRegex()
            val keywordSet =
                localConfig.keywordList.map { keyword -> keyword.lowercase() }.toSet()

            commentList.filter {
                val set =
                    it.bodyHtml.stripHtml().lowercase().split(regex).toSet()
                return@filter set.intersect(keywordSet).isEmpty()
            }
        } else {
            commentList
        }
    }

    /**
     * Candidates are visible video cards that are more than half visible. With no candidates, all
     * playback stops. Otherwise a card that is already playing keeps playing, or, if autoplay
     * allows it, the most visible candidate starts.
     */
    fun resetVideoPosition(visibleItemList: List<LazyListItemInfo>, viewportHeight: Int) {
        val videoList = visibleItemList.filter {
            it.index < postList.size && postList[it.index] is RedditSubmission &&
                    ((postList[it.index] as RedditSubmission).content.type() == SubmissionType.VIDEO && it.visiblePercentage(
                        viewportHeight
                    ) > 0.5f)
        }

        if (videoList.isEmpty()) {
            updatePostList { list ->
                for (index in list.indices) {
                    val data = list[index]
                    if (data is RedditSubmission && data.shouldPlay) {
                        list[index] = data.copy(shouldPlay = false)
                    }
                }
            }
        } else {
            val item =
                videoList.firstOrNull { (postList[it.index] as RedditSubmission).shouldPlay }
            // If a qualifying video is already playing, it is left alone, so playback does not
            // jump between videos while scrolling; none starts by itself unless autoplay is on.
            if (item == null && isAutoPlay()) {
                val sortedVideoList = videoList.toMutableList()
                if (sortedVideoList.size > 1) {
                    // The sort is stable, so ties keep their on-screen order. For example, items
                    // at 0.6 and 0.9 visibility make the 0.9 item play.
                    sortedVideoList.sortByDescending {
                        it.visiblePercentage(
                            viewportHeight
                        )
                    }
                }

                sortedVideoList.first().index.let { pos ->
                    // only the most visible video keeps playing
                    updatePostList { list ->
                        for (index in list.indices) {
                            val data = list[index]
                            if (data is RedditSubmission) {
                                // The LazyList item index is used as the postList index, the same
                                // mapping the filters above assume. Every other submission card is
                                // stopped.
                                val shouldPlay = index == pos
                                // Only cards whose flag actually changes are replaced, so the
                                // state list reports the fewest changes.
                                if (data.shouldPlay != shouldPlay) {
                                    list[index] = data.copy(shouldPlay = shouldPlay)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs video selection first, then the comment and preview fetches, and only when the subclass
     * allows it.
     */
    fun onScrollStop(visibleItemList: List<LazyListItemInfo>, viewportHeight: Int) {
        if (!needResetVideoPosition()) {
            return
        }

        resetVideoPosition(visibleItemList, viewportHeight)
        fetchComments(visibleItemList)
        fetchLinkPreview(visibleItemList)
    }

    /**
     * Gate for all scroll-stop work in onScrollStop.
     */
    abstract fun needResetVideoPosition(): Boolean

}
