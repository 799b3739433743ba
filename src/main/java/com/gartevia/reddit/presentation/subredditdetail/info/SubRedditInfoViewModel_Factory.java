/*
 * Builds SubRedditInfoViewModel objects for injection. The factory keeps a provider of
 * GetCommunityUseCase, and each get call asks that provider for a use case and hands it to
 * newInstance, which runs the view model constructor. Callers may build the factory either through
 * create or through the public constructor; both store the same provider.
 */
package com.gartevia.reddit.presentation.subredditdetail.info;

import com.gartevia.reddit.domain.usecase.subreddit.GetCommunityUseCase;

import javax.inject.Provider;

public final class SubRedditInfoViewModel_Factory implements Provider<SubRedditInfoViewModel> {
  private final Provider<GetCommunityUseCase> getCommunityUseCaseProvider;

  public SubRedditInfoViewModel_Factory(Provider<GetCommunityUseCase> getCommunityUseCaseProvider) {
    this.getCommunityUseCaseProvider = getCommunityUseCaseProvider;
  }

  @Override
  public SubRedditInfoViewModel get() {
    // The provider is queried on every call, so whether view models share one use case depends on
    // how that provider is scoped.
    return newInstance(getCommunityUseCaseProvider.get());
  }

  public static SubRedditInfoViewModel_Factory create(
      Provider<GetCommunityUseCase> getCommunityUseCaseProvider) {
    return new SubRedditInfoViewModel_Factory(getCommunityUseCaseProvider);
  }

  public static SubRedditInfoViewModel newInstance(GetCommunityUseCase getCommunityUseCase) {
    return new SubRedditInfoViewModel(getCommunityUseCase);
  }
}
