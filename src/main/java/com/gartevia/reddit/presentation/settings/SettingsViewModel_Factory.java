/*
 * Builds SettingsViewModel objects from seven stored javax.inject.Provider instances. get() asks
 * each provider for a value in constructor order and passes the results to newInstance, which
 * calls the SettingsViewModel constructor. The static create() is equivalent to the constructor.
 * newInstance builds a view model directly from dependencies the caller already holds. The only
 * state is the set of final provider fields.
 */
package com.gartevia.reddit.presentation.settings;

import com.gartevia.reddit.core.account.AccountManager;
import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.domain.usecase.account.AccountUseCase;
import com.gartevia.reddit.domain.usecase.billing.QueryProductDetailUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.GetCommunityUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.SaveCommunityUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Provider<SettingsViewModel> {
  /**
   * Fields hold providers, not resolved values, so each dependency is looked up only when get()
   * runs.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider;

  private final Provider<AccountUseCase> accountUseCaseProvider;

  private final Provider<GetCommunityUseCase> getCommunityUseCaseProvider;

  private final Provider<SaveCommunityUseCase> saveCommunityUseCaseProvider;

  private final Provider<SubredditUseCase> subredditUseCaseProvider;

  /**
   * Assigns each provider unchecked; a null argument surfaces as a NullPointerException on the
   * first get() call.
   */
  public SettingsViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider,
      Provider<GetCommunityUseCase> getCommunityUseCaseProvider,
      Provider<SaveCommunityUseCase> saveCommunityUseCaseProvider,
      Provider<SubredditUseCase> subredditUseCaseProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.localConfigProvider = localConfigProvider;
    this.queryProductDetailUseCaseProvider = queryProductDetailUseCaseProvider;
    this.accountUseCaseProvider = accountUseCaseProvider;
    this.getCommunityUseCaseProvider = getCommunityUseCaseProvider;
    this.saveCommunityUseCaseProvider = saveCommunityUseCaseProvider;
    this.subredditUseCaseProvider = subredditUseCaseProvider;
  }

  /**
   * Each call resolves all seven providers, in the order listed, and returns a new
   * SettingsViewModel. An exception from any provider propagates, and no view model is created.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(accountManagerProvider.get(), localConfigProvider.get(), queryProductDetailUseCaseProvider.get(), accountUseCaseProvider.get(), getCommunityUseCaseProvider.get(), saveCommunityUseCaseProvider.get(), subredditUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor. The seven parameter types are all different, so any mismatch in
   * order with the constructor is a compile error rather than a silent mis-wiring.
   */
  public static SettingsViewModel_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider,
      Provider<GetCommunityUseCase> getCommunityUseCaseProvider,
      Provider<SaveCommunityUseCase> saveCommunityUseCaseProvider,
      Provider<SubredditUseCase> subredditUseCaseProvider) {
    return new SettingsViewModel_Factory(accountManagerProvider, localConfigProvider, queryProductDetailUseCaseProvider, accountUseCaseProvider, getCommunityUseCaseProvider, saveCommunityUseCaseProvider, subredditUseCaseProvider);
  }

  /**
   * Only place that calls the SettingsViewModel constructor. A change to that constructor's
   * parameters must be reflected here, in get(), in create(), and in the fields.
   */
  public static SettingsViewModel newInstance(AccountManager accountManager,
      LocalConfig localConfig, QueryProductDetailUseCase queryProductDetailUseCase,
      AccountUseCase accountUseCase, GetCommunityUseCase getCommunityUseCase,
      SaveCommunityUseCase saveCommunityUseCase, SubredditUseCase subredditUseCase) {
    return new SettingsViewModel(accountManager, localConfig, queryProductDetailUseCase, accountUseCase, getCommunityUseCase, saveCommunityUseCase, subredditUseCase);
  }
}
