/*
 * Supplies PeopleSearchViewModel instances through javax.inject.Provider. A SearchPeopleUseCase
 * provider and a SubredditUseCase provider are stored at construction. Each get() resolves both
 * and passes them to newInstance, which calls the constructor. create is a static shortcut for the
 * constructor.
 */
package com.gartevia.reddit.presentation.search.people;

import com.gartevia.reddit.domain.usecase.search.SearchPeopleUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase;

import javax.inject.Provider;

public final class PeopleSearchViewModel_Factory implements Provider<PeopleSearchViewModel> {
  private final Provider<SearchPeopleUseCase> searchPeopleUseCaseProvider;

  /**
   * Read only in get(), alongside searchPeopleUseCaseProvider.
   */
  private final Provider<SubredditUseCase> subredditUseCaseProvider;

  public PeopleSearchViewModel_Factory(Provider<SearchPeopleUseCase> searchPeopleUseCaseProvider,
      Provider<SubredditUseCase> subredditUseCaseProvider) {
    this.searchPeopleUseCaseProvider = searchPeopleUseCaseProvider;
    this.subredditUseCaseProvider = subredditUseCaseProvider;
  }

  @Override
  public PeopleSearchViewModel get() {
    // Resolves both providers on every call, search use case first, and builds a new view model
    // each time, with nothing cached.
    return newInstance(searchPeopleUseCaseProvider.get(), subredditUseCaseProvider.get());
  }

  public static PeopleSearchViewModel_Factory create(
      Provider<SearchPeopleUseCase> searchPeopleUseCaseProvider,
      Provider<SubredditUseCase> subredditUseCaseProvider) {
    return new PeopleSearchViewModel_Factory(searchPeopleUseCaseProvider, subredditUseCaseProvider);
  }

  /**
   * Lets a caller that already holds both use cases build the view model without providers. The
   * argument order matches get().
   */
  public static PeopleSearchViewModel newInstance(SearchPeopleUseCase searchPeopleUseCase,
      SubredditUseCase subredditUseCase) {
    return new PeopleSearchViewModel(searchPeopleUseCase, subredditUseCase);
  }
}
