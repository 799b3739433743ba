/*
 * Provides the popular-feed list view model. Every constructor dependency is forwarded unchanged
 * to SubmissionListViewModel, which does the loading and handles the actions. The only behaviour
 * this class adds is the choice of whether the translate option is highlighted, and that choice
 * depends on a single flag in the local config.
 */
package com.gartevia.reddit.presentation.submission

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
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase

/**
 * localConfig and translateUseCase are plain parameters that are passed only to the superclass.
 * The other dependencies are also kept as private properties here, but the one member shown reads
 * none of them.
 */
class PopularViewModel(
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
    private val checkConnectivityUseCase: CheckConnectivityUseCase,
    private val openGraphUseCase: OpenGraphUseCase,
    private val accountUseCase: AccountUseCase
) : SubmissionListViewModel(
    dataWrapper,
    submissionListUseCase,
    commentUseCase,
    accountManager,
    translateUseCase,
    saveSubmissionUseCase,
    getSubmissionUseCase,
    localConfig,
    remoteConfig,
    getCommunityUseCase,
    subredditUseCase,
    fetchAdsUseCase,
    savePreviewDataUseCase,
    submissionUseCase,
    checkConnectivityUseCase,
    openGraphUseCase,
    accountUseCase
) {

    override fun highlightTranslate(): Boolean {
        // The localConfig constructor parameter has no val, so it cannot be read inside a method.
        // This reference therefore resolves to a localConfig member inherited from
        // SubmissionListViewModel. The method returns true while translateHintShow is false and
        // false once it becomes true.
        return !localConfig.translateHintShow
    }
}
