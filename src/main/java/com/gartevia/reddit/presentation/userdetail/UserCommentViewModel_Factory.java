/*
 * Builds UserCommentViewModel objects for injection from two providers, one for
 * UserContributionUseCase and one for LocalConfig. Each get call asks both providers for a value
 * and passes the pair to newInstance, which runs the constructor. The factory is built either
 * through create or through the public constructor, and both keep the providers unchanged.
 */
package com.gartevia.reddit.presentation.userdetail;

import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.domain.usecase.user.UserContributionUseCase;

import javax.inject.Provider;

public final class UserCommentViewModel_Factory implements Provider<UserCommentViewModel> {
  private final Provider<UserContributionUseCase> userContributionUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  public UserCommentViewModel_Factory(
      Provider<UserContributionUseCase> userContributionUseCaseProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.userContributionUseCaseProvider = userContributionUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public UserCommentViewModel get() {
    // Java evaluates these arguments left to right, so the use case provider is called before the
    // config provider. If either call throws, no view model is built and the exception reaches the
    // caller.
    return newInstance(userContributionUseCaseProvider.get(), localConfigProvider.get());
  }

  public static UserCommentViewModel_Factory create(
      Provider<UserContributionUseCase> userContributionUseCaseProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new UserCommentViewModel_Factory(userContributionUseCaseProvider, localConfigProvider);
  }

  public static UserCommentViewModel newInstance(UserContributionUseCase userContributionUseCase,
      LocalConfig localConfig) {
    // The argument order matches the newInstance signature: use case first, then config.
    return new UserCommentViewModel(userContributionUseCase, localConfig);
  }
}
