/*
 * Builds FrontPageViewModel instances from seventeen dependencies, each held as a javax.inject
 * Provider. The constructor and the static create() only store the providers, so no dependency is
 * fetched until get() runs. get() then calls every provider once, in parameter order, and passes
 * the results to newInstance, which calls the FrontPageViewModel constructor. newInstance can also
 * be called directly with ready objects, which skips the providers. Nothing is cached, so each
 * get() produces a new ViewModel from whatever the providers return at that moment.
 */
package com.gartevia.reddit.presentation.submission;

import com.gartevia.reddit.core.account.AccountManager;
import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.core.config.RemoteConfig;
import com.gartevia.reddit.data.DataWrapper;
import com.gartevia.reddit.domain.usecase.account.AccountUseCase;
import com.gartevia.reddit.domain.usecase.ads.FetchAdsUseCase;
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase;
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase;
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase;
import com.gartevia.reddit.domain.usecase.connectivity.CheckConnectivityUseCase;
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase;
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.submission.SubmissionListUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.GetCommunityUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase;
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase;

import javax.inject.Provider;

/**
 * Holds no state beyond the seventeen final provider references. They are set once in the
 * constructor and never reassigned, so one factory can be reused for many get() calls.
 */
public final class FrontPageViewModel_Factory implements Provider<FrontPageViewModel> {
  private final Provider<DataWrapper> dataWrapperProvider;

  private final Provider<SubmissionListUseCase> submissionListUseCaseProvider;

  private final Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider;

  private final Provider<CommentFetchUseCase> commentUseCaseProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<TranslateUseCase> translateUseCaseProvider;

  private final Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetCommunityUseCase> getCommunityUseCaseProvider;

  private final Provider<SubredditUseCase> subredditUseCaseProvider;

  private final Provider<FetchAdsUseCase> fetchAdsUseCaseProvider;

  private final Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider;

  private final Provider<SubmissionUseCase> submissionUseCaseProvider;

  private final Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider;

  private final Provider<OpenGraphUseCase> openGraphUseCaseProvider;

  private final Provider<AccountUseCase> accountUseCaseProvider;

  /**
   * Stores each provider without calling it, so building the factory never constructs or fetches a
   * dependency. A null provider is not rejected here and would only surface as a
   * NullPointerException when get() calls it.
   */
  public FrontPageViewModel_Factory(Provider<DataWrapper> dataWrapperProvider,
      Provider<SubmissionListUseCase> submissionListUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider,
      Provider<CommentFetchUseCase> commentUseCaseProvider, Provider<AccountManager> accountManagerProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetCommunityUseCase> getCommunityUseCaseProvider,
      Provider<SubredditUseCase> subredditUseCaseProvider, Provider<FetchAdsUseCase> fetchAdsUseCaseProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider) {
    // Because the fields are final, each must be assigned exactly once here for the class to
    // compile. The assignment order mirrors the parameter list but has no effect at run time.
    this.dataWrapperProvider = dataWrapperProvider;
    this.submissionListUseCaseProvider = submissionListUseCaseProvider;
    this.getSubmissionUseCaseProvider = getSubmissionUseCaseProvider;
    this.commentUseCaseProvider = commentUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.translateUseCaseProvider = translateUseCaseProvider;
    this.saveSubmissionUseCaseProvider = saveSubmissionUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getCommunityUseCaseProvider = getCommunityUseCaseProvider;
    this.subredditUseCaseProvider = subredditUseCaseProvider;
    this.fetchAdsUseCaseProvider = fetchAdsUseCaseProvider;
    this.savePreviewDataUseCaseProvider = savePreviewDataUseCaseProvider;
    this.submissionUseCaseProvider = submissionUseCaseProvider;
    this.checkConnectivityUseCaseProvider = checkConnectivityUseCaseProvider;
    this.openGraphUseCaseProvider = openGraphUseCaseProvider;
    this.accountUseCaseProvider = accountUseCaseProvider;
  }

  /**
   * Resolves all seventeen providers left to right, the order in which Java evaluates arguments,
   * then constructs the ViewModel. If any provider throws, the later providers are not called and
   * no ViewModel is created. Each call queries every provider again. A provider that returns fresh
   * objects gives every ViewModel its own instances, while one that returns a shared object makes
   * that object shared across ViewModels.
   */
  @Override
  public FrontPageViewModel get() {
    return newInstance(dataWrapperProvider.get(), submissionListUseCaseProvider.get(), getSubmissionUseCaseProvider.get(), commentUseCaseProvider.get(), accountManagerProvider.get(), translateUseCaseProvider.get(), saveSubmissionUseCaseProvider.get(), localConfigProvider.get(), remoteConfigProvider.get(), getCommunityUseCaseProvider.get(), subredditUseCaseProvider.get(), fetchAdsUseCaseProvider.get(), savePreviewDataUseCaseProvider.get(), submissionUseCaseProvider.get(), checkConnectivityUseCaseProvider.get(), openGraphUseCaseProvider.get(), accountUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same seventeen parameters in the same order.
   * It only builds the factory, so it resolves no dependency either.
   */
  public static FrontPageViewModel_Factory create(Provider<DataWrapper> dataWrapperProvider,
      Provider<SubmissionListUseCase> submissionListUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider,
      Provider<CommentFetchUseCase> commentUseCaseProvider, Provider<AccountManager> accountManagerProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetCommunityUseCase> getCommunityUseCaseProvider,
      Provider<SubredditUseCase> subredditUseCaseProvider, Provider<FetchAdsUseCase> fetchAdsUseCaseProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider) {
    return new FrontPageViewModel_Factory(dataWrapperProvider, submissionListUseCaseProvider, getSubmissionUseCaseProvider, commentUseCaseProvider, accountManagerProvider, translateUseCaseProvider, saveSubmissionUseCaseProvider, localConfigProvider, remoteConfigProvider, getCommunityUseCaseProvider, subredditUseCaseProvider, fetchAdsUseCaseProvider, savePreviewDataUseCaseProvider, submissionUseCaseProvider, checkConnectivityUseCaseProvider, openGraphUseCaseProvider, accountUseCaseProvider);
  }

  /**
   * Direct construction path that takes already resolved objects in the exact order of the
   * FrontPageViewModel constructor. get() relies on it, so a change to that constructor's
   * parameter list must be reflected here, in get(), and in the provider fields, create() and the
   * factory constructor.
   */
  public static FrontPageViewModel newInstance(DataWrapper dataWrapper,
      SubmissionListUseCase submissionListUseCase,
      GetSubmissionUseCase getSubmissionUseCase, CommentFetchUseCase commentUseCase,
      AccountManager accountManager, TranslateUseCase translateUseCase,
      SaveSubmissionUseCase saveSubmissionUseCase, LocalConfig localConfig,
      RemoteConfig remoteConfig, GetCommunityUseCase getCommunityUseCase,
      SubredditUseCase subredditUseCase, FetchAdsUseCase fetchAdsUseCase,
      SavePreviewDataUseCase savePreviewDataUseCase, SubmissionUseCase submissionUseCase,
      CheckConnectivityUseCase checkConnectivityUseCase, OpenGraphUseCase openGraphUseCase,
      AccountUseCase accountUseCase) {
    // Arguments are positional, so the order here is what binds each object to its constructor
    // parameter and must stay aligned with the parameter list above.
    return new FrontPageViewModel(dataWrapper, submissionListUseCase, getSubmissionUseCase, commentUseCase, accountManager, translateUseCase, saveSubmissionUseCase, localConfig, remoteConfig, getCommunityUseCase, subredditUseCase, fetchAdsUseCase, savePreviewDataUseCase, submissionUseCase, checkConnectivityUseCase, openGraphUseCase, accountUseCase);
  }
}
