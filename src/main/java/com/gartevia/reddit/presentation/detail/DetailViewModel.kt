/*
 * Backs a post's detail screen: it loads one submission and its comment tree into a single
 * observable row list, and handles votes, saves, hides, deletes, translation, replies, and link
 * and image previews. Every edit to dataList goes through updateDataList, which queues the change
 * as a coroutine on viewModelScope and runs the queued edits one at a time under a mutex, so each
 * edit sees the list as it is when it runs, not when it was queued. Loading flows from init to
 * fetchSubmission to loadComments, which adds the submission row (except for video posts), a sort
 * row and then the comments. reloadComments, refresh and viewAllComments swap the sort row, clear
 * the old comments and start a new load after cancelling the previous one. onScrollStop fetches
 * Imgur images and link previews only for the rows that are visible.
 */
package com.gartevia.reddit.presentation.detail

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.zalveno.araw.fetcher.CommentsFetcher
import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.MoreComments
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.base.CommentData
import com.zalveno.araw.models.base.Replyable
import com.zalveno.araw.models.enums.CommentsSorting
import com.zalveno.araw.models.enums.Vote
import com.zalveno.araw.utils.getVote
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.vo.NoMoreData
import com.gartevia.reddit.data.vo.SubmissionType
import com.gartevia.reddit.data.vo.base.IDetailData
import com.gartevia.reddit.data.vo.comment.CommentImage
import com.gartevia.reddit.data.vo.comment.CommentImageType
import com.gartevia.reddit.data.vo.detail.CommentFilter
import com.gartevia.reddit.data.vo.detail.CommentLoading
import com.gartevia.reddit.data.vo.detail.CommentViewAll
import com.gartevia.reddit.data.vo.error.LoadDataError
import com.gartevia.reddit.data.vo.event.DetailEvent
import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.data.vo.wrap.RedditComment
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.usecase.ads.FetchAdsUseCase
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase
import com.gartevia.reddit.domain.usecase.comment.CommentUseCase
import com.gartevia.reddit.domain.usecase.comment.UploadImgurUseCase
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase
import com.gartevia.reddit.domain.usecase.history.AddHistoryUseCase
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase
import com.gartevia.reddit.ext.stripHtml
import com.gartevia.reddit.ext.flatten
import com.gartevia.reddit.ext.hide
import com.gartevia.reddit.ext.imageList
import com.gartevia.reddit.ext.urlList
import com.gartevia.reddit.ext.show
import com.gartevia.reddit.ext.type
import com.gartevia.reddit.ext.toHistorySubmission
import com.gartevia.reddit.widget.post.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class DetailViewModel(
    private val getSubmissionUseCase: GetSubmissionUseCase,
    private val commentFetchUseCase: CommentFetchUseCase,
    private val saveSubmissionUseCase: SaveSubmissionUseCase,
    private val addHistoryUseCase: AddHistoryUseCase,
    private val fetchAdsUseCase: FetchAdsUseCase,
    internal val commentUseCase: CommentUseCase,
    private val localConfig: LocalConfig,
    private val savePreviewDataUseCase: SavePreviewDataUseCase,
    private val openGraphUseCase: OpenGraphUseCase,
    private val uploadImgurUseCase: UploadImgurUseCase,
    private val submissionUseCase: SubmissionUseCase,
    private val translateUseCase: TranslateUseCase
) : ViewModel() {

    /**
     * The loaded post, and the source for votes, saves, hides, deletes and translation. For video
     * posts, updateRedditSubmission updates this field. For other posts it updates the row in
     * dataList and leaves this field as it was.
     */
    var submission by mutableStateOf<RedditSubmission?>(null)

    /**
     * Stays empty from the start of updateSubmission until a Success arrives, and then holds the
     * refreshed post's id.
     */
    var updatableSubId = ""

    var loadingContent by mutableStateOf(false)

    fun isLogin(): Boolean {
        return localConfig.isLogin()
    }

    /**
     * The rows the screen renders, in display order: the submission (unless video), a
     * CommentFilter sort row, and then comment, loading, error and no-more rows. Edit it only
     * through updateDataList.
     */
    var dataList = SnapshotStateList<IDetailData>()

    /**
     * Passed to the comment fetcher so that loading starts from this comment; null loads the whole
     * thread.
     */
    var focusedCommentId: String? = null

    /**
     * Serializes the edits queued by updateDataList so that two edits never change dataList at the
     * same time.
     */
    private val mutex = Mutex()

    var replyImageList by mutableStateOf<List<MediaItem>>(listOf())
    /**
     * The running comment load. reloadComments cancels it and waits for it to end before it starts
     * another, so results from the old sort are not appended after the new rows.
     */
    var commentLoadJob: Job? = null

    fun updateImageList(list: List<MediaItem>) {
        replyImageList = list
    }

    var posting by mutableStateOf(false)

    /**
     * Default(0) is the resting value that resetEvent restores after the screen has handled a post
     * success or failure.
     */
    var event by mutableStateOf<DetailEvent>(DetailEvent.Default(0))

    var replyContent by mutableStateOf(TextFieldValue(""))

    fun addLink(
        pos: Int, title: String, link: String
    ) {
        // Inserts a Markdown link at pos and puts the cursor right after it. Example: text "hello
        // world", pos 6, title "a", link "b" gives "hello [a](b)world" with the cursor at 12. A
        // pos at or past the end appends the link. A negative pos makes substring throw.
        val md = "[$title]($link)"
        val text = replyContent.text
        val newText = if (pos >= text.length) {
            text + md
        } else {
            text.substring(0, pos) + md + text.substring(pos, text.length)
        }

        replyContent = TextFieldValue(newText, TextRange(pos + md.length, pos + md.length))
    }

    /**
     * Swaps a comment's Imgur links for the images their pages point to. imageFetched is set on
     * the row first, so a second scroll stop during the request returns at once.
     */
    private fun fetchImageUrl(comment: RedditComment) {
        Timber.d("start fetch image")
        if (comment.imageFetched) {
            Timber.d("fetching image, return")
            return
        }

        val oldComment = dataList.firstOrNull {
            if (it is RedditComment) {
                it.content.id == comment.content.id
            } else false
        } as? RedditComment ?: return
        // The index is read now, but the edit runs later in the queue, so it relies on dataList
        // keeping the same order until then.
        val index = dataList.indexOf(oldComment)
        val redditComment = oldComment.copy(imageFetched = true)
        updateDataList {
            it.removeAt(index)
            it.add(index, redditComment)
        }
        val imgurList = oldComment.imageList.filter { it.type == CommentImageType.Imgur }
        val commentUrlList = imgurList.map { it.url }
        viewModelScope.launch(Dispatchers.IO) {
            // Each parsed page becomes a Default image, and a page without an image gives an empty
            // URL. Example: [Default a, Imgur b] becomes [a, image of b]. The existing Default
            // images go first.
            val imageList = openGraphUseCase.parse(commentUrlList).map {
                CommentImage(it.image ?: "", CommentImageType.Default)
            }
            val defaultImages = oldComment.imageList.filter { it.type == CommentImageType.Default }

            val finalList = ArrayList<CommentImage>()
            finalList.addAll(defaultImages)
            finalList.addAll(imageList)

            // The row is looked up again by id after the request, because dataList may have
            // changed meanwhile. If the comment is gone, the result is dropped.
            val currentComment = dataList.firstOrNull {
                if (it is RedditComment) {
                    it.content.id == comment.content.id
                } else false
            } as? RedditComment ?: return@launch
            // imageFetched goes back to false. The new list has no Imgur entries left, so
            // fetchImage no longer picks this comment.
            val newComment = currentComment.copy(imageList = finalList, imageFetched = false)
            val commentIndex = dataList.indexOf(currentComment)
            updateDataList {
                it.removeAt(commentIndex)
                it.add(commentIndex, newComment)
            }
        }
    }

    /**
     * Runs at most one Open Graph fetch for the post's URL; a post that already has preview data
     * is skipped.
     */
    private fun fetchPreviewLink(redditSubmission: RedditSubmission) {
        if (redditSubmission.openGraphVO != null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val openGraph = openGraphUseCase.parse(redditSubmission.content.url)
            updateRedditSubmission { copy(openGraphVO = openGraph) }
        }
    }

    private fun fetchSubmission(
        subId: String, cId: String? = null
    ) {
        // Each Success emission sets submission, adds the card row for non-video posts, records
        // history, fetches the link preview and starts the comment load. Non-success emissions
        // only clear the loading flag.
        viewModelScope.launch(Dispatchers.IO) {
            getSubmissionUseCase.get(subId)
                .onStart { loadingContent = true }
                .collectLatest {
                    loadingContent = false
                    if (it is Result.Success) {
                        val item = it.data
                        submission = item
                        // A video post shows its player instead of a card row.
                        if (item.content.type() != SubmissionType.VIDEO) updateDataList { list -> list.add(item) }
                        addToHistory(item.content)
                        fetchPreviewLink(item)
                        loadComments(item, cId = cId)
                    }
                }
        }
    }

    /**
     * Fetches Open Graph previews for the links in a comment. Unlike fetchImageUrl, urlFetched
     * stays true afterwards, so each comment is fetched at most once while its row keeps that
     * flag.
     */
    private fun fetchUrl(comment: RedditComment) {
        Timber.d("start fetch url")
        if (comment.urlFetched) {
            Timber.d("fetching url, return")
            return
        }

        val oldComment = dataList.firstOrNull {
            if (it is RedditComment) {
                it.content.id == comment.content.id
            } else false
        } as? RedditComment ?: return
        val index = dataList.indexOf(oldComment)
        val redditComment = oldComment.copy(urlFetched = true)
        updateDataList {
            it.removeAt(index)
            it.add(index, redditComment)
        }

        viewModelScope.launch(Dispatchers.IO) {
            val imageList = openGraphUseCase.parse(comment.urlList)
            // The row is found again by id after the network call, and the result is dropped if
            // the comment has left the list.
            val currentComment = dataList.firstOrNull {
                if (it is RedditComment) {
                    it.content.id == comment.content.id
                } else false
            } as? RedditComment ?: return@launch

            val commentIndex = dataList.indexOf(currentComment)
            val newComment = currentComment.copy(openGraphVOList = imageList)
            updateDataList {
                it.removeAt(commentIndex)
                it.add(commentIndex, newComment)
            }
        }
    }

    /**
     * Only for Pro users with keywords. It sets filtered on each Comment whose text contains a
     * keyword as a whole word, ignoring case, and returns the same list. Example: with keyword
     * "Spoiler" and stripped body "big spoiler here", the words [big, spoiler, here] match.
     * "spoiler!" is a different word and would not match.
     */
    private fun filterComments(commentList: List<RedditComment>): List<RedditComment> {
        if (localConfig.billingStatus.isPro() && localConfig.keywordList.isNotEmpty()) {
            val list = commentList.filter { it.content is Comment }
            for (redditComment in list) {
                val comment = redditComment.content as Comment
                val pattern = Regex("\\s+")
                val keywordSet = localConfig.keywordList.map { it.lowercase() }.toSet()
                val tmpWordList = comment.bodyHtml
                    .stripHtml()
                    .lowercase()
                    .split(pattern)
                val matchedKeyword = tmpWordList.intersect(keywordSet)
                if (matchedKeyword.isNotEmpty()) {
                    comment.filtered = true
                }
            }
        }
        return commentList
    }

    private fun loadComments(
        submission: RedditSubmission,
        sorting: CommentsSorting = CommentsFetcher.DEFAULT_SORTING,
        cId: String? = null
    ) {
        commentLoadJob = viewModelScope.launch(Dispatchers.IO) {
            // A null fetcher ends the load silently, with no loading row, error hint or
            // no-comments hint added.
            val fetcher = commentFetchUseCase.createCommentFetcher(
                submission.content.id, cId, 9, sorting
            ) ?: return@launch
            commentFetchUseCase.fetchNext(fetcher)
                .onStart {
                    // A new load first clears any earlier error row and then shows a loading row.
                    // Each emission removes the loading row before it adds anything.
                    removeErrorHint()
                    addCommentLoading()
                }
                .collectLatest {
                    removeCommentLoading()
                    if (it is Result.Success) {
                        val comments = filterComments(it.data.toRedditComments())
                        // With no comments, the sort row (BEST unless one is there) and the
                        // no-comments hint are added.
                        if (comments.isEmpty()) {
                            addNoComment()
                        } else {
                            // The sort row is added only once, so later pages append comments
                            // under the existing row.
                            updateDataList { list ->
                                if (list.none { row -> row is CommentFilter }) list.add(CommentFilter(sorting))
                                list.addAll(comments)
                            }
                        }
                    } else if (it.error is EmptyResultException) {
                        addNoComment()
                    } else {
                        addErrorHint()
                    }
                }
        }
    }

    /**
     * Replaces the single MoreComments row with the fetched replies. The index is taken from
     * dataList but applied to foundComments, so foundComments must be a fresh copy of dataList in
     * the same order. If the row is not found, foundComments is left unchanged.
     */
    private fun replaceMore(
        more: MoreComments, foundComments: MutableList<IDetailData>, smallGroup: List<IDetailData>
    ) {
        val moreRow = dataList.firstOrNull { it is RedditComment && it.content == more }
        if (moreRow != null) {
            val index = dataList.indexOf(moreRow)
            foundComments.removeAt(index)
            foundComments.addAll(index, smallGroup)
        }
    }

    /**
     * For non-video posts, the submission row in dataList is replaced by the transformed copy, and
     * its index is looked up when the queued edit runs. For video posts, which have no row, the
     * submission field is replaced and the result is saved through saveSubmissionUseCase.
     */
    internal fun updateRedditSubmission(transform: RedditSubmission.() -> RedditSubmission) {
        val type = submission?.content?.type()
        if (type != SubmissionType.VIDEO) {
            val redditSubmission =
                dataList.filterIsInstance<RedditSubmission>().firstOrNull() ?: return
            updateDataList {
                val index = dataList.indexOf(redditSubmission)
                it.removeAt(index)
                it.add(index, redditSubmission.transform())
            }
            return
        }

        submission = submission!!.transform()
        viewModelScope.launch(Dispatchers.IO) {
            saveSubmissionUseCase.save(submission!!)
        }
    }

    private fun addToHistory(item: Submission) {
        viewModelScope.launch(Dispatchers.IO) {
            addHistoryUseCase.save(item.toHistorySubmission())
        }
    }

    /**
     * Set as soon as init has started the fetch, not when the fetch has finished, because loading
     * is asynchronous.
     */
    var initFinished = false

    /**
     * Sets the loading flag on the MoreComments object and puts the same row back at its index, so
     * the list reports a change and the row can redraw with a spinner.
     */
    fun loadMoreComments(comment: RedditComment) {
        val moreComment = comment.content as MoreComments
        updateDataList {
            val index = dataList.indexOf(comment)
            moreComment.loading = true
            it.remove(comment)
            it.add(index, comment)
        }

        viewModelScope.launch(Dispatchers.IO) {
            val currentSubmission = submission ?: return@launch
            commentFetchUseCase.moreChildren(moreComment, currentSubmission.content)
                .onStart { }
                .collectLatest {
                    moreComment.loading = false
                    if (it is Result.Success) {
                        // A snapshot of dataList is edited off the list, and the queued edit then
                        // swaps in the whole result. Only a Success changes the rows; on failure
                        // the loading flag is cleared without a redraw.
                        val foundComments = dataList.toMutableList()
                        replaceMore(moreComment, foundComments, filterComments(it.data.toRedditComments()))
                        updateDataList { list ->
                            list.clear()
                            list.addAll(foundComments)
                        }
                    }
                }
        }
    }

    /**
     * Translates the post title and, for self posts with a non-empty body, the self text into
     * localConfig's language. Values already translated are reused instead of fetched again. It
     * works on the submission as it was when called, logs a "translate" analytics event, and ends
     * with showingTranslate set to true.
     */
    fun translate() {
        val currentSubmission = submission ?: return
        val hasBody =
            currentSubmission.content.isSelf && !currentSubmission.content.selfText.isNullOrEmpty()
        viewModelScope.launch(Dispatchers.IO) {
            // Puts the current row back unchanged before the translation requests start.
            updateRedditSubmission { this }
            val firebaseAnalytics = Firebase.analytics
            val bundle = Bundle()
            bundle.putString("from", "submission_detail")
            firebaseAnalytics.logEvent("translate", bundle)

            val title: String? = if (currentSubmission.translatedTitle.isNullOrEmpty()) {
                translateUseCase.translate(
                    currentSubmission.content.title,
                    true,
                    localConfig.language.code
                )
            } else currentSubmission.translatedTitle

            val richText: String? =
                if (currentSubmission.translatedRichSelfText.isNullOrEmpty() && hasBody) {
                    val selfText = currentSubmission.content.selfText
                    if (!selfText.isNullOrEmpty()) {
                        translateUseCase.translate(
                            selfText,
                            true,
                            localConfig.language.code
                        )
                    } else {
                        currentSubmission.translatedRichSelfText
                    }
                } else currentSubmission.translatedRichSelfText

            updateRedditSubmission {
                copy(
                    translatedTitle = title,
                    translatedRichSelfText = richText,
                    showingTranslate = true
                )
            }
        }
    }

    /**
     * Fetches the latest copy of the post and replaces submission directly, without touching the
     * row in dataList.
     */
    fun updateSubmission(subId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            updatableSubId = ""
            getSubmissionUseCase.latest(subId)
                .collectLatest {
                    if (it is Result.Success) {
                        submission = it.data
                        updatableSubId = it.data.content.id
                    }
                }
        }
    }

    /**
     * Only Comment rows are translated; a MoreComments row leaves the coroutine at once. The
     * analytics event is logged even then.
     */
    fun translate(redditComment: RedditComment) {
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString("from", "comment_list")
        firebaseAnalytics.logEvent("translate", bundle)
        viewModelScope.launch(Dispatchers.IO) {
            val comment = redditComment.content as? Comment ?: return@launch
            val translatedTxt = translateUseCase.translate(
                comment.body, true, localConfig.language.code
            )
            updateRedditComment(redditComment) {
                copy(content = comment.copy(translatedBody = translatedTxt), showingTranslate = true)
            }
        }
    }

    private fun addCommentLoading() {
        updateDataList { list ->
            list.add(CommentLoading())
        }
    }

    private fun addErrorHint() {
        updateDataList { list ->
            list.add(LoadDataError())
        }
    }

    /**
     * When no sort row exists yet, a BEST sort row is added so the user can still change the sort.
     * The no-more row then marks the end of the comments.
     */
    private fun addNoComment() {
        updateDataList { list ->
            if (list.none { row -> row is CommentFilter }) list.add(CommentFilter(CommentsSorting.BEST))
            list.add(NoMoreData())
        }
    }

    /**
     * Maps the lazy list's item indexes straight onto dataList, so it relies on the list rendering
     * dataList one item per row in the same order. The size check skips indexes that are stale
     * after a shrink.
     */
    private fun fetchImage(visibleItemList: List<LazyListItemInfo>) {
        val commentsToLoadImage = visibleItemList.filter { item ->
            item.index < dataList.size && dataList[item.index].let {
                it is RedditComment && it.imageList.any { image -> image.type == CommentImageType.Imgur }
            }
        }.map { item ->
            dataList[item.index] as RedditComment
        }

        for (redditComment in commentsToLoadImage) {
            fetchImageUrl(redditComment)
        }
    }

    private fun fetchUrlPreview(visibleItemList: List<LazyListItemInfo>) {
        val commentsToLoadPreview = visibleItemList.filter { item ->
            item.index < dataList.size && dataList[item.index].let {
                it is RedditComment && it.urlList.isNotEmpty()
            }
        }.map { item ->
            dataList[item.index] as RedditComment
        }
        for (redditComment in commentsToLoadPreview) {
            fetchUrl(redditComment)
        }
    }

    /**
     * Removes every loading row present when the edit runs, not just one.
     */
    private fun removeCommentLoading() {
        updateDataList { list ->
            list.removeAll(dataList.filterIsInstance<CommentLoading>())
        }
    }

    private fun removeErrorHint() {
        updateDataList { list ->
            list.removeAll(dataList.filterIsInstance<LoadDataError>())
        }
    }

    /**
     * Passes the list through flatten() and wraps each item with its extracted image and URL lists
     * for the preview fetches.
     */
    private fun List<CommentData>.toRedditComments() =
        flatten().map { RedditComment(it, imageList = it.imageList(), urlList = it.urlList()) }

    private fun saveSubmission(submission: RedditSubmission) {
        saveSubmissionUseCase.save(submission)
    }

    /**
     * Launches on viewModelScope's main dispatcher and runs the edit under the mutex. Callers
     * return before the edit has run, so code that reads dataList right after calling this can
     * still see the old rows.
     */
    internal fun updateDataList(function: (MutableList<IDetailData>) -> Unit) {
        viewModelScope.launch {
            mutex.withLock {
                function.invoke(dataList)
            }
        }
    }

    /**
     * The comment is matched by id when this is called. Its index is found in the queued edit, and
     * if the comment has gone by then, indexOf gives -1 and removeAt throws.
     */
    internal fun updateRedditComment(redditComment: RedditComment, function: RedditComment.() -> RedditComment) {
        val currentComment = dataList.firstOrNull {
            if (it is RedditComment) {
                it.content.id == redditComment.content.id
            } else false
        } as? RedditComment ?: return
        updateDataList {
            val index = it.indexOf(currentComment)
            it.removeAt(index)
            it.add(index, function(currentComment))
        }
    }

    fun clearReply() {
        replyContent = TextFieldValue("")
    }

    fun delete(context: Context) {
        val currentSubmission = submission ?: return

        viewModelScope.launch {
            submissionUseCase.delete(currentSubmission.content)
                .collectLatest { handleDeletePostResult(context, it) }
        }
    }

    fun delete(context: Context, redditComment: RedditComment) {
        viewModelScope.launch { deleteComment(redditComment, context) }
    }

    /**
     * Toggles the downvote. Example with score 10: from UPVOTE it becomes DOWNVOTE at 8, from NONE
     * it becomes DOWNVOTE at 9, and from DOWNVOTE it becomes NONE at 11. newLike is false for a
     * downvote and null for a cleared vote.
     */
    fun downvote(context: Context) {
        if (!localConfig.isLogin()) {
            Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
            return
        }

        val redditSubmission = submission ?: return
        val vote = redditSubmission.content.getVote()
        val newVote = when (vote) {
            Vote.UPVOTE, Vote.NONE -> Vote.DOWNVOTE
            Vote.DOWNVOTE -> Vote.NONE
        }

        val newLike = when (newVote) {
            Vote.DOWNVOTE -> false
            else -> null
        }

        val score = when (redditSubmission.content.getVote()) {
            Vote.UPVOTE -> redditSubmission.content.score - 2
            Vote.DOWNVOTE -> redditSubmission.content.score + 1
            Vote.NONE -> redditSubmission.content.score - 1
        }

        viewModelScope.launch {
            submissionUseCase.vote(newVote, redditSubmission.content)
                .collectLatest { handleDownvotePostResult(newLike, score, it) }
        }
    }

    fun downvote(context: Context, redditComment: RedditComment) {
        if (!localConfig.isLogin()) {
            Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
            return
        }
        viewModelScope.launch { downvoteComment(redditComment) }
    }

    /**
     * Requests the opposite of the current hidden state and ignores the result.
     */
    fun hide(context: Context) {
        val currentSubmission = submission ?: return
        viewModelScope.launch {
            submissionUseCase.hide(!currentSubmission.content.isHidden, currentSubmission.content)
                .collectLatest { }
        }
    }

    /**
     * Sets hideReply on the given object, lets the hide extension change a copy of the rows, and
     * then replaces the whole list in one queued edit.
     */
    fun hideComment(redditComment: RedditComment) {
        val rows = mutableListOf<IDetailData>()
        rows.addAll(dataList)
        redditComment.hideReply = true
        rows.hide(redditComment)
        updateDataList {
            it.clear()
            it.addAll(rows)
        }
    }

    fun init(subId: String, focusedCommentId: String?) {
        this.focusedCommentId = focusedCommentId
        fetchSubmission(subId, focusedCommentId)
        initFinished = true
    }

    fun markNsfw(context: Context) {
        val currentSubmission = submission ?: return
        viewModelScope.launch {
            submissionUseCase.markAsNsfw(currentSubmission.content)
                .collectLatest { }
        }
    }

    fun markSpoiler(context: Context) {
        val currentSubmission = submission ?: return
        viewModelScope.launch {
            submissionUseCase.markAsSpoiler(currentSubmission.content)
                .collectLatest { }
        }
    }

    fun onScrollStop(visibleItemList: List<LazyListItemInfo>) {
        fetchImage(visibleItemList)
        fetchUrlPreview(visibleItemList)
    }

    /**
     * Reloads with the sort from the last sort row. With no sort row, nothing happens.
     */
    fun refresh() {
        val currentSort =
            dataList.filterIsInstance<CommentFilter>().lastOrNull()?.commentsSorting ?: return
        reloadComments(currentSort)
    }

    /**
     * Queues the sort row swap before the row removal. The mutex runs them in that order, and the
     * new load starts only after the old job has been cancelled and has ended.
     */
    fun reloadComments(commentsSorting: CommentsSorting) {
        val currentSubmission = submission ?: return
        updateDataList {
            val pos = dataList.firstOrNull { it is CommentFilter }
            if (pos != null) {
                val index = dataList.indexOf(pos)
                it.removeAt(index)
                it.add(index, CommentFilter(commentsSorting))
            }
        }

        // Old comments and the no-comments hint are removed in a separate queued edit. It runs
        // after the filter swap because the mutex serializes the edits.
        updateDataList {
            // NoMoreData is removed with the comments, so the empty hint does not stay above the
            // new results.
            val comments = dataList.filter { row -> row is RedditComment || row is NoMoreData }
            it.removeAll(comments)
        }

        // This coroutine runs after the two queued edits on the same dispatcher, so loadComments
        // starts with the old comments already gone.
        viewModelScope.launch {
            // Stop a load that is still running before starting the new one
            commentLoadJob?.apply {
                if (isActive)
                    cancelAndJoin()
            }

            loadComments(currentSubmission, commentsSorting, null)
        }
    }

    /**
     * Removes every item equal to media, so duplicates go together.
     */
    fun removeImage(media: MediaItem) {
        replyImageList = replyImageList.filter { it != media }
    }

    fun reply(replyable: Replyable, content: String) {
        // Example: "a\nb" becomes "a\n\nb".
        val replyBody: String =
            content.replace("\n", "\n\n") // Markdown needs a blank line for a line break

        viewModelScope.launch {
            commentUseCase.reply(replyable, replyBody)
                .onStart { posting = true }
                .collectLatest {
                    posting = false
                    if (it is Result.Success) {
                        clearReply()
                        replyImageList = listOf()
                    }
                    // The new comment shows once the comments are reloaded in the current sort.
                    val message = it.error?.run { message ?: toString() } ?: it.data?.errorMessage
                    if (it.data?.comment != null) {
                        event = DetailEvent.CommentPostSucceed(System.currentTimeMillis())
                        refresh()
                    } else if (!message.isNullOrEmpty()) event = DetailEvent.CommentPostFailed(message)
                }
        }
    }

    fun resetEvent() {
        event = DetailEvent.Default(0)
    }

    /**
     * Toggles the saved state of the post and ignores the result.
     */
    fun save(context: Context) {
        val submission = submission ?: return
        viewModelScope.launch {
            submissionUseCase.save(!submission.content.isSaved, submission.content)
                .collectLatest { }
        }
    }

    fun save(context: Context, redditComment: RedditComment) {
        viewModelScope.launch {
            // Assumes a Comment row; a MoreComments row would make the cast throw.
            commentUseCase.save(!(redditComment.content as Comment).isSaved, redditComment.content as Comment)
                .collectLatest { }
        }
    }

    /**
     * Saves the preview data through the use case on the caller's thread, with no coroutine.
     */
    fun savePreview(previewData: LocalPreviewData) {
        savePreviewDataUseCase.save(previewData)
    }

    fun savePreviewData(previewData: LocalPreviewData) {
        savePreviewDataUseCase.save(previewData)
    }

    /**
     * Mirror of hideComment: clears hideReply, lets the show extension restore the replies in a
     * copy, and swaps the whole list in.
     */
    fun showComment(redditComment: RedditComment) {
        val rows = mutableListOf<IDetailData>()
        rows.addAll(dataList)
        redditComment.hideReply = false
        rows.show(redditComment)
        updateDataList {
            it.clear()
            it.addAll(rows)
        }
    }

    fun untranslate() {
        updateRedditSubmission {
            copy(showingTranslate = false)
        }
    }

    fun untranslate(redditComment: RedditComment) {
        updateRedditComment(redditComment) {
            copy(showingTranslate = false)
        }
    }

    /**
     * Uploads the local paths of the chosen reply images. The result goes to handleUploadResult
     * with the reply text and the target.
     */
    fun uploadImage(replyable: Replyable, text: String) {
        viewModelScope.launch {
            uploadImgurUseCase.upload(replyImageList.map { it.path })
                .onStart { markPosting(this) }
                .collectLatest { handleUploadResult(it, text, replyable) }
        }
    }

    /**
     * Toggles the upvote. Example with score 10: from NONE it becomes UPVOTE at 11, from DOWNVOTE
     * it becomes UPVOTE at 12, and from UPVOTE it becomes NONE at 9. newLike is true for an upvote
     * and null for a cleared vote.
     */
    fun upvote(context: Context) {
        if (!localConfig.isLogin()) {
            Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
            return
        }
        val currentSubmission = submission ?: return
        val vote = currentSubmission.content.getVote()
        val newVote = when (vote) {
            Vote.UPVOTE -> Vote.NONE
            Vote.DOWNVOTE, Vote.NONE -> Vote.UPVOTE
        }

        val newLike = when (newVote) {
            Vote.UPVOTE -> true
            else -> null
        }

        val score = when (currentSubmission.content.getVote()) {
            Vote.UPVOTE -> currentSubmission.content.score - 1
            Vote.DOWNVOTE -> currentSubmission.content.score + 2
            Vote.NONE -> currentSubmission.content.score + 1
        }

        viewModelScope.launch {
            submissionUseCase.vote(newVote, currentSubmission.content)
                .collectLatest { applySubmissionUpvote(it, newLike, score) }
        }
    }

    fun upvote(context: Context, redditComment: RedditComment) {
        if (!localConfig.isLogin()) {
            Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
            return
        }
        viewModelScope.launch { upvoteComment(redditComment) }
    }

    /**
     * Turns the "view all" row into a BEST sort row and then reloads in BEST, which drops the
     * focused-comment view because reloadComments passes no comment id.
     */
    fun viewAllComments() {
        updateDataList {
            val pos = dataList.firstOrNull { it is CommentViewAll }
            if (pos != null) {
                val index = dataList.indexOf(pos)
                it.removeAt(index)
                it.add(index, CommentFilter(CommentsSorting.BEST))
            }
        }
        reloadComments(CommentsSorting.BEST)
    }
}
