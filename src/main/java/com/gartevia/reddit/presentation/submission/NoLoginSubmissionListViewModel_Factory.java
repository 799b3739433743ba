/*
 * Builds NoLoginSubmissionListViewModel instances from fourteen dependencies, each held as a
 * javax.inject Provider. Compared with FrontPageViewModel_Factory, it has no DataWrapper,
 * AccountManager, SubmissionListUseCase or GetCommunityUseCase, adds a MultiSubmissionListUseCase,
 * and orders its parameters differently, starting with CommentFetchUseCase. The constructor and
 * create() only store providers. get() queries each provider once, in parameter order, and
 * forwards the results to newInstance, which runs the ViewModel constructor. No result is cached,
 * so each get() call produces a new ViewModel.
 */
package com.gartevia.reddit.presentation.submission;

import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.core.config.RemoteConfig;
import com.gartevia.reddit.domain.usecase.account.AccountUseCase;
import com.gartevia.reddit.domain.usecase.ads.FetchAdsUseCase;
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase;
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase;
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase;
import com.gartevia.reddit.domain.usecase.connectivity.CheckConnectivityUseCase;
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase;
import com.gartevia.reddit.domain.usecase.multi.MultiSubmissionListUseCase;
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase;
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase;

import javax.inject.Provider;

/**
 * State is limited to the fourteen final provider references, fixed at construction, so one
 * factory instance can serve any number of get() calls.
 */
public final class NoLoginSubmissionListViewModel_Factory implements Provider<NoLoginSubmissionListViewModel> {
  private final Provider<CommentFetchUseCase> commentFetchUseCaseProvider;

  private final Provider<TranslateUseCase> translateUseCaseProvider;

  private final Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider;

  private final Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<SubredditUseCase> subredditUseCaseProvider;

  private final Provider<FetchAdsUseCase> fetchAdsUseCaseProvider;

  private final Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider;

  private final Provider<SubmissionUseCase> submissionUseCaseProvider;

  private final Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider;

  private final Provider<OpenGraphUseCase> openGraphUseCaseProvider;

  private final Provider<MultiSubmissionListUseCase> multiSubmissionListUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AccountUseCase> accountUseCaseProvider;

  /**
   * Stores the providers without invoking them, so the constructor never touches a dependency. A
   * null provider only shows up as a NullPointerException at the first get().
   */
  public NoLoginSubmissionListViewModel_Factory(Provider<CommentFetchUseCase> commentFetchUseCaseProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider, Provider<LocalConfig> localConfigProvider,
      Provider<SubredditUseCase> subredditUseCaseProvider, Provider<FetchAdsUseCase> fetchAdsUseCaseProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<MultiSubmissionListUseCase> multiSubmissionListUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<AccountUseCase> accountUseCaseProvider) {
    // Each final field must be assigned once here. The order carries no run-time meaning, but
    // keeping it aligned with the parameter list makes mismatches easy to spot.
    this.commentFetchUseCaseProvider = commentFetchUseCaseProvider;
    this.translateUseCaseProvider = translateUseCaseProvider;
    this.saveSubmissionUseCaseProvider = saveSubmissionUseCaseProvider;
    this.getSubmissionUseCaseProvider = getSubmissionUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
    this.subredditUseCaseProvider = subredditUseCaseProvider;
    this.fetchAdsUseCaseProvider = fetchAdsUseCaseProvider;
    this.savePreviewDataUseCaseProvider = savePreviewDataUseCaseProvider;
    this.submissionUseCaseProvider = submissionUseCaseProvider;
    this.checkConnectivityUseCaseProvider = checkConnectivityUseCaseProvider;
    this.openGraphUseCaseProvider = openGraphUseCaseProvider;
    this.multiSubmissionListUseCaseProvider = multiSubmissionListUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.accountUseCaseProvider = accountUseCaseProvider;
  }

  /**
   * Calls the fourteen providers left to right in the order newInstance expects, with localConfig
   * fifth and remoteConfig thirteenth. An exception from any provider stops the remaining calls,
   * and no ViewModel is built. Because every call queries the providers again, whether ViewModels
   * share a dependency depends on what each provider returns.
   */
  @Override
  public NoLoginSubmissionListViewModel get() {
    return newInstance(commentFetchUseCaseProvider.get(), translateUseCaseProvider.get(), saveSubmissionUseCaseProvider.get(), getSubmissionUseCaseProvider.get(), localConfigProvider.get(), subredditUseCaseProvider.get(), fetchAdsUseCaseProvider.get(), savePreviewDataUseCaseProvider.get(), submissionUseCaseProvider.get(), checkConnectivityUseCaseProvider.get(), openGraphUseCaseProvider.get(), multiSubmissionListUseCaseProvider.get(), remoteConfigProvider.get(), accountUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor with an identical parameter list; it only wraps the
   * providers in a new factory.
   */
  public static NoLoginSubmissionListViewModel_Factory create(Provider<CommentFetchUseCase> commentFetchUseCaseProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider, Provider<LocalConfig> localConfigProvider,
      Provider<SubredditUseCase> subredditUseCaseProvider, Provider<FetchAdsUseCase> fetchAdsUseCaseProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<MultiSubmissionListUseCase> multiSubmissionListUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<AccountUseCase> accountUseCaseProvider) {
    return new NoLoginSubmissionListViewModel_Factory(commentFetchUseCaseProvider, translateUseCaseProvider, saveSubmissionUseCaseProvider, getSubmissionUseCaseProvider, localConfigProvider, subredditUseCaseProvider, fetchAdsUseCaseProvider, savePreviewDataUseCaseProvider, submissionUseCaseProvider, checkConnectivityUseCaseProvider, openGraphUseCaseProvider, multiSubmissionListUseCaseProvider, remoteConfigProvider, accountUseCaseProvider);
  }

  /**
   * Builds the ViewModel from already resolved objects and bypasses the providers. The parameter
   * order must match the NoLoginSubmissionListViewModel constructor, and get() depends on that
   * same order.
   */
  public static NoLoginSubmissionListViewModel newInstance(
      CommentFetchUseCase commentFetchUseCase, TranslateUseCase translateUseCase,
      SaveSubmissionUseCase saveSubmissionUseCase, GetSubmissionUseCase getSubmissionUseCase,
      LocalConfig localConfig, SubredditUseCase subredditUseCase, FetchAdsUseCase fetchAdsUseCase,
      SavePreviewDataUseCase savePreviewDataUseCase, SubmissionUseCase submissionUseCase,
      CheckConnectivityUseCase checkConnectivityUseCase, OpenGraphUseCase openGraphUseCase,
      MultiSubmissionListUseCase multiSubmissionListUseCase, RemoteConfig remoteConfig,
      AccountUseCase accountUseCase) {
    // Arguments are positional, so reordering them here or in the constructor without updating the
    // other would fail to compile or, where the types allow, bind objects to the wrong parameters.
    return new NoLoginSubmissionListViewModel(commentFetchUseCase, translateUseCase, saveSubmissionUseCase, getSubmissionUseCase, localConfig, subredditUseCase, fetchAdsUseCase, savePreviewDataUseCase, submissionUseCase, checkConnectivityUseCase, openGraphUseCase, multiSubmissionListUseCase, remoteConfig, accountUseCase);
  }
}
