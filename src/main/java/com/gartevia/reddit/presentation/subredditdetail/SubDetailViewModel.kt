/*
 * Backs the subreddit detail screen by reusing the submission-list behavior of
 * SubmissionListViewModel and adding a login check and community saving. Every dependency is
 * forwarded to the superclass constructor. Most are also kept as private properties here, while
 * translateUseCase and localConfig are only forwarded. saveCommunity and saveSubreddit both
 * delegate to saveCommunityUseCase: the first runs synchronously with SubredditData, the second
 * inside viewModelScope with a Subreddit.
 */
package com.gartevia.reddit.presentation.subredditdetail

import androidx.lifecycle.viewModelScope
import com.zalveno.araw.models.Subreddit
import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.core.account.AccountManager
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.core.config.RemoteConfig
import com.gartevia.reddit.data.DataWrapper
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
import com.gartevia.reddit.domain.usecase.subreddit.SaveCommunityUseCase
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase
import com.gartevia.reddit.presentation.submission.SubmissionListViewModel
import kotlinx.coroutines.launch

public class SubDetailViewModel(
  private val dataWrapper: DataWrapper,
  private val submissionListUseCase: SubmissionListUseCase,
  private val commentUseCase: CommentFetchUseCase,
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
  private val saveCommunityUseCase: SaveCommunityUseCase,
  private val checkConnectivityUseCase: CheckConnectivityUseCase,
  private val openGraphUseCase: OpenGraphUseCase,
  private val accountUseCase: AccountUseCase
) : SubmissionListViewModel(dataWrapper = dataWrapper, submissionListUseCase =
    submissionListUseCase, commentFetchUseCase = commentUseCase, accountManager = accountManager,
    translateUseCase = translateUseCase, saveSubmissionUseCase = saveSubmissionUseCase,
    getSubmissionUseCase = getSubmissionUseCase, localConfig = localConfig, remoteConfig =
    remoteConfig, getCommunityUseCase = getCommunityUseCase, subredditUseCase = subredditUseCase,
    fetchAdsUseCase = fetchAdsUseCase, savePreviewDataUseCase = savePreviewDataUseCase,
    submissionUseCase = submissionUseCase, checkConnectivityUseCase = checkConnectivityUseCase,
    openGraphUseCase = openGraphUseCase, accountUseCase = accountUseCase) {
  // The localConfig constructor parameter is not a property, so this name resolves to a member
  // reachable from the class body rather than to that parameter.
  public fun isLogin(): Boolean = localConfig.isLogin()

  public fun saveCommunity(subredditData: SubredditData) {
    // Runs on the caller's thread and returns only after save returns. Nothing here catches
    // failures, so any exception reaches the caller.
    saveCommunityUseCase.save(subredditData)
  }

  public fun saveSubreddit(subreddit: Subreddit) {
    // Tied to viewModelScope, so the save is cancelled if the ViewModel is cleared first. A
    // failure here is not thrown back to the caller of saveSubreddit.
    viewModelScope.launch {
      saveCommunityUseCase.save(subreddit)
    }
  }
}
