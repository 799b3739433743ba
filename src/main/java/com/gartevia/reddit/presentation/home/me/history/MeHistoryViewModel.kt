/*
 * Backs the user's history screen: it reuses the shared submission-list behaviour of
 * CommonSubmissionListViewModel and fills its post list from the history flow. init sets the
 * initialization flag and then loads; refresh reloads. Clearing and deleting first update storage,
 * then edit the in-memory list. Each successful load rebuilds the list as a sorting header
 * followed by submissions, adds an empty-data marker when there are none, and posts an event to
 * reset video and fetch comments.
 */
package com.gartevia.reddit.presentation.home.me.history

import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.SingleSortingData
import com.gartevia.reddit.data.vo.error.EmptyDataError
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.account.AccountUseCase
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase
import com.gartevia.reddit.domain.usecase.connectivity.CheckConnectivityUseCase
import com.gartevia.reddit.domain.usecase.history.ClearHistoryUseCase
import com.gartevia.reddit.domain.usecase.history.DeleteHistoryUseCase
import com.gartevia.reddit.domain.usecase.history.GetAllHistoryUseCase
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase
import com.gartevia.reddit.ext.toRedditSubmission
import com.gartevia.reddit.presentation.submission.CommonSubmissionListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class MeHistoryViewModel(
  private val saveSubmissionUseCase: SaveSubmissionUseCase,
  private val getSubmissionUseCase: GetSubmissionUseCase,
  private val getAllHistoryUseCase: GetAllHistoryUseCase,
  private val deleteHistoryUseCase: DeleteHistoryUseCase,
  private val clearHistoryUseCase: ClearHistoryUseCase,
  private val commentUseCase: CommentFetchUseCase,
  translateUseCase: TranslateUseCase,
  localConfig: LocalConfig,
  private val savePreviewDataUseCase: SavePreviewDataUseCase,
  private val submissionUseCase: SubmissionUseCase,
  private val checkConnectivityUseCase: CheckConnectivityUseCase,
  private val openGraphUseCase: OpenGraphUseCase,
  private val accountUseCase: AccountUseCase,
) : CommonSubmissionListViewModel(
  commentUseCase, translateUseCase, saveSubmissionUseCase,
  getSubmissionUseCase, localConfig, savePreviewDataUseCase,
  submissionUseCase, checkConnectivityUseCase, openGraphUseCase, accountUseCase
) {

  /**
   * Only the two big card layouts report that video position needs resetting; every other layout
   * returns false.
   */
  override fun needResetVideoPosition(): Boolean {
    return layout == CardLayout.BIG_CARD || layout == CardLayout.BIG_FULL
  }

  override fun onCardChanged(cardLayout: CardLayout) {}

  /**
   * Ignores localConfig, so history always starts in BIG_FULL, for which needResetVideoPosition is
   * true.
   */
  override fun defaultLayout(localConfig: LocalConfig): CardLayout {
    return CardLayout.BIG_FULL
  }

  fun init() {
    // The flag is set before loading starts, so it is already true when the first results arrive.
    initFinished = true
    loadHistory()
  }

  fun refresh() {
    loadHistory()
  }

  fun clearHistory() {
    // Runs on the IO dispatcher, and the list changes only after clear() returns. Unlike
    // loadHistory, it leaves only an EmptyDataError entry, with no sorting header.
    viewModelScope.launch(Dispatchers.IO) {
      clearHistoryUseCase.clear()
      updatePostList { list ->
        list.clear()
        list.add(EmptyDataError())
      }
    }
  }

  fun deleteHistory(redditSubmission: RedditSubmission) {
    viewModelScope.launch {
      // Deletes by content id, then removes this same object from the list, so removal relies on
      // its equality with the stored entry.
      deleteHistoryUseCase.delete(redditSubmission.content.id)
      updatePostList { list ->
        list.remove(redditSubmission)
      }
    }
  }

  private fun loadHistory() {
    viewModelScope.launch {
      getAllHistoryUseCase()
        .onStart {
          // onStart runs before the first emission, dropping old error entries and marking the
          // load as refreshing.
          removeErrorData()
          refreshing = true
        }
        .collectLatest {
          // Refreshing ends on every emission, including failed ones; a failure leaves the list
          // unchanged.
          refreshing = false
          if (it.succeeded && it.data != null) {
            val list = it.data!!.map { h -> h.submission.toRedditSubmission() }
            updatePostList { data ->
              data.clear()
              // The header sits at index 0, so three history entries give a list of size four.
              data.add(SingleSortingData())
              data.addAll(list)
            }
            // With no history the list becomes [SingleSortingData, EmptyDataError].
            if (list.isEmpty()) {
              updatePostList { data ->
                data.add(EmptyDataError())
              }
            }
            // The event carries the current time, so successive loads post differing values.
            event = FrontPageEvent.ResetVideoAndFetchComment(System.currentTimeMillis())
          }
        }
    }
  }
}
