/*
 * Builds PopularViewModel instances from seventeen injected Providers, one per constructor
 * dependency. The constructor, or the static create method, captures the providers. Each later
 * call to get asks every provider for a value in a fixed order and hands the results by position
 * to newInstance, which calls the PopularViewModel constructor. newInstance can also be called
 * directly with ready-made dependencies, skipping the providers. Nothing but the stored providers
 * persists between calls, so each get call builds a separate view model.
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

public final class PopularViewModel_Factory implements Provider {
  /**
   * Each of the seventeen final fields holds the Provider for one constructor argument. It is read
   * only inside get, so a provider's value is fetched once per view model rather than once when
   * the factory is built.
   */
  private final Provider<DataWrapper> dataWrapperProvider;

  private final Provider<SubmissionListUseCase> submissionListUseCaseProvider;

  private final Provider<CommentFetchUseCase> commentUseCaseProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<TranslateUseCase> translateUseCaseProvider;

  private final Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider;

  private final Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider;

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
   * Stores the providers without null checks, so a null provider is only noticed as a
   * NullPointerException when get first calls it. Parameter order matches create and the field
   * list, and callers pass providers by position. Every parameter here has a distinct type, so a
   * misordered argument fails to compile rather than wiring the wrong dependency.
   */
  public PopularViewModel_Factory(Provider<DataWrapper> dataWrapperProvider,
      Provider<SubmissionListUseCase> submissionListUseCaseProvider,
      Provider<CommentFetchUseCase> commentUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetCommunityUseCase> getCommunityUseCaseProvider,
      Provider<SubredditUseCase> subredditUseCaseProvider,
      Provider<FetchAdsUseCase> fetchAdsUseCaseProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider) {
    this.dataWrapperProvider = dataWrapperProvider;
    this.submissionListUseCaseProvider = submissionListUseCaseProvider;
    this.commentUseCaseProvider = commentUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.translateUseCaseProvider = translateUseCaseProvider;
    this.saveSubmissionUseCaseProvider = saveSubmissionUseCaseProvider;
    this.getSubmissionUseCaseProvider = getSubmissionUseCaseProvider;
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
   * The class implements the raw Provider type, so get can declare PopularViewModel as a narrower
   * return type and still satisfy Provider.get.
   */
  @Override
  public PopularViewModel get() {
    // Calls the seventeen providers left to right in constructor order, each exactly once per get
    // call. If any provider throws, the exception propagates and no view model is built. Each
    // provider decides whether it returns a shared or a new object, so two view models may or may
    // not share, for example, the same AccountManager.
    return newInstance(dataWrapperProvider.get(), submissionListUseCaseProvider.get(), commentUseCaseProvider.get(), accountManagerProvider.get(), translateUseCaseProvider.get(), saveSubmissionUseCaseProvider.get(), getSubmissionUseCaseProvider.get(), localConfigProvider.get(), remoteConfigProvider.get(), getCommunityUseCaseProvider.get(), subredditUseCaseProvider.get(), fetchAdsUseCaseProvider.get(), savePreviewDataUseCaseProvider.get(), submissionUseCaseProvider.get(), checkConnectivityUseCaseProvider.get(), openGraphUseCaseProvider.get(), accountUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It adds no checks or caching, so every call
   * returns a new factory, even for identical providers.
   */
  public static PopularViewModel_Factory create(Provider<DataWrapper> dataWrapperProvider,
      Provider<SubmissionListUseCase> submissionListUseCaseProvider,
      Provider<CommentFetchUseCase> commentUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetCommunityUseCase> getCommunityUseCaseProvider,
      Provider<SubredditUseCase> subredditUseCaseProvider,
      Provider<FetchAdsUseCase> fetchAdsUseCaseProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider) {
    return new PopularViewModel_Factory(dataWrapperProvider, submissionListUseCaseProvider, commentUseCaseProvider, accountManagerProvider, translateUseCaseProvider, saveSubmissionUseCaseProvider, getSubmissionUseCaseProvider, localConfigProvider, remoteConfigProvider, getCommunityUseCaseProvider, subredditUseCaseProvider, fetchAdsUseCaseProvider, savePreviewDataUseCaseProvider, submissionUseCaseProvider, checkConnectivityUseCaseProvider, openGraphUseCaseProvider, accountUseCaseProvider);
  }

  /**
   * Arguments are forwarded unchanged, and in this order, to the PopularViewModel constructor, so
   * no null checks happen here. The final accountUseCases parameter receives the value drawn from
   * accountUseCaseProvider.
   */
  public static PopularViewModel newInstance(DataWrapper dataWrapper,
      SubmissionListUseCase submissionListUseCase, CommentFetchUseCase commentUseCase,
      AccountManager accountManager, TranslateUseCase translateUseCase,
      SaveSubmissionUseCase saveSubmissionUseCase, GetSubmissionUseCase getSubmissionUseCase,
      LocalConfig localConfig, RemoteConfig remoteConfig, GetCommunityUseCase getCommunityUseCase,
      SubredditUseCase subredditUseCase, FetchAdsUseCase fetchAdsUseCase,
      SavePreviewDataUseCase savePreviewDataUseCase, SubmissionUseCase submissionUseCase,
      CheckConnectivityUseCase checkConnectivityUseCase, OpenGraphUseCase openGraphUseCase,
      AccountUseCase accountUseCases) {
    // The new view model is returned without being registered or cached anywhere in this class, so
    // any reuse is up to the caller of get or newInstance.
    return new PopularViewModel(dataWrapper, submissionListUseCase, commentUseCase, accountManager, translateUseCase, saveSubmissionUseCase, getSubmissionUseCase, localConfig, remoteConfig, getCommunityUseCase, subredditUseCase, fetchAdsUseCase, savePreviewDataUseCase, submissionUseCase, checkConnectivityUseCase, openGraphUseCase, accountUseCases);
  }
}
