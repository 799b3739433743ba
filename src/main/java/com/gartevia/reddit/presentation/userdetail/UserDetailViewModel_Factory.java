/*
 * Builds UserDetailViewModel objects for injection from four providers: user detail use case,
 * subreddit use case, LocalConfig and account use case. Each get call asks all four providers for
 * a value and passes the results to newInstance, which runs the constructor. The factory is built
 * either through create or through the public constructor, and both keep the four providers. The
 * constructor, create and newInstance all list their dependencies in the same order.
 */
package com.gartevia.reddit.presentation.userdetail;

import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.domain.usecase.account.AccountUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase;
import com.gartevia.reddit.domain.usecase.user.UserDetailUseCase;

import javax.inject.Provider;

public final class UserDetailViewModel_Factory implements Provider<UserDetailViewModel> {
  private final Provider<UserDetailUseCase> userDetailUseCaseProvider;

  private final Provider<SubredditUseCase> subredditUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<AccountUseCase> accountUseCaseProvider;

  public UserDetailViewModel_Factory(Provider<UserDetailUseCase> userDetailUseCaseProvider,
      Provider<SubredditUseCase> subredditUseCaseProvider,
      Provider<LocalConfig> localConfigProvider, Provider<AccountUseCase> accountUseCaseProvider) {
    this.userDetailUseCaseProvider = userDetailUseCaseProvider;
    this.subredditUseCaseProvider = subredditUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
    this.accountUseCaseProvider = accountUseCaseProvider;
  }

  @Override
  public UserDetailViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in the order user
    // detail, subreddit, config, account. If one throws, the providers before it have already run,
    // the ones after it are skipped, and no view model is built. All four parameter types differ,
    // so a misordered argument list fails to compile.
    return newInstance(userDetailUseCaseProvider.get(), subredditUseCaseProvider.get(), localConfigProvider.get(), accountUseCaseProvider.get());
  }

  public static UserDetailViewModel_Factory create(
      Provider<UserDetailUseCase> userDetailUseCaseProvider,
      Provider<SubredditUseCase> subredditUseCaseProvider,
      Provider<LocalConfig> localConfigProvider, Provider<AccountUseCase> accountUseCaseProvider) {
    return new UserDetailViewModel_Factory(userDetailUseCaseProvider, subredditUseCaseProvider, localConfigProvider, accountUseCaseProvider);
  }

  /**
   * This static method lets callers that already hold the four dependencies build a view model
   * without going through providers.
   */
  public static UserDetailViewModel newInstance(UserDetailUseCase userDetailUseCase,
      SubredditUseCase subredditUseCase, LocalConfig localConfig, AccountUseCase accountUseCase) {
    return new UserDetailViewModel(userDetailUseCase, subredditUseCase, localConfig, accountUseCase);
  }
}
