/*
 * Supplies CommunitySearchViewModel instances through javax.inject.Provider. A single
 * SearchCommunityUseCase provider is stored at construction. Each get() resolves it and passes the
 * result to newInstance, which calls the constructor.
 */
package com.gartevia.reddit.presentation.search.community;

import com.gartevia.reddit.domain.usecase.search.SearchCommunityUseCase;

import javax.inject.Provider;

public final class CommunitySearchViewModel_Factory implements Provider<CommunitySearchViewModel> {
  private final Provider<SearchCommunityUseCase> searchCommunityUseCaseProvider;

  public CommunitySearchViewModel_Factory(
      Provider<SearchCommunityUseCase> searchCommunityUseCaseProvider) {
    this.searchCommunityUseCaseProvider = searchCommunityUseCaseProvider;
  }

  @Override
  public CommunitySearchViewModel get() {
    // Resolves the use case afresh on every call and builds a new view model each time.
    return newInstance(searchCommunityUseCaseProvider.get());
  }

  public static CommunitySearchViewModel_Factory create(
      Provider<SearchCommunityUseCase> searchCommunityUseCaseProvider) {
    return new CommunitySearchViewModel_Factory(searchCommunityUseCaseProvider);
  }

  /**
   * Lets a caller holding a use case build the view model directly, without a provider.
   */
  public static CommunitySearchViewModel newInstance(SearchCommunityUseCase searchCommunityUseCase) {
    return new CommunitySearchViewModel(searchCommunityUseCase);
  }
}
