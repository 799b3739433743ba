/*
 * The front-page feed's view model. It passes its dependencies to SubmissionListViewModel, which
 * does the list work, and adds just one override: highlightTranslate. localConfig and
 * translateUseCase are plain constructor parameters rather than properties, so they are reachable
 * here only through the superclass.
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
 * The super call passes arguments by position, so they must follow SubmissionListViewModel's
 * parameter order, which differs from this constructor's. For example, getSubmissionUseCase is
 * this constructor's second parameter but is passed seventh, after saveSubmissionUseCase.
 */
class FrontPageViewModel(
    private val dataWrapper: DataWrapper,
    private val submissionListUseCase: SubmissionListUseCase,
    private val getSubmissionUseCase: GetSubmissionUseCase,
    private val commentUseCase: CommentFetchUseCase,
    private val accountManager: AccountManager,
    translateUseCase: TranslateUseCase,
    private val saveSubmissionUseCase: SaveSubmissionUseCase,
    localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val getCommunityUseCase: GetCommunityUseCase,
    private val subredditUseCase: SubredditUseCase,
    private val fetchAdsUseCase: FetchAdsUseCase,
    private val savePreviewDataUseCase: SavePreviewDataUseCase,
    private val submissionUseCase: SubmissionUseCase,
    private val checkConnectivityUseCase: CheckConnectivityUseCase,
    private val openGraphUseCase: OpenGraphUseCase,
    private val accountUseCase: AccountUseCase,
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
    accountUseCase,
) {

    /**
     * Returns the negation of translateHintShow: false gives true, and true gives false.
     * localConfig here is the superclass's member, since this class declares no property by that
     * name.
     */
    override fun highlightTranslate(): Boolean {
        return !localConfig.translateHintShow
    }
}
