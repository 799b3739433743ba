/*
 * Builds SubRedditWikiViewModel objects for injection. The factory keeps a provider of
 * SubredditUseCase; get asks it for a use case and passes that to newInstance, which runs the
 * constructor. The factory can be built either through create or through the public constructor.
 */
package com.gartevia.reddit.presentation.subredditdetail.wiki;

import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase;

import javax.inject.Provider;

public final class SubRedditWikiViewModel_Factory implements Provider<SubRedditWikiViewModel> {
  private final Provider<SubredditUseCase> subredditUseCaseProvider;

  public SubRedditWikiViewModel_Factory(Provider<SubredditUseCase> subredditUseCaseProvider) {
    this.subredditUseCaseProvider = subredditUseCaseProvider;
  }

  @Override
  public SubRedditWikiViewModel get() {
    // A new view model is built on every call, while the use case instance depends on the
    // provider's own scoping.
    return newInstance(subredditUseCaseProvider.get());
  }

  public static SubRedditWikiViewModel_Factory create(
      Provider<SubredditUseCase> subredditUseCaseProvider) {
    return new SubRedditWikiViewModel_Factory(subredditUseCaseProvider);
  }

  public static SubRedditWikiViewModel newInstance(SubredditUseCase subredditUseCase) {
    return new SubRedditWikiViewModel(subredditUseCase);
  }
}
