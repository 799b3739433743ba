package com.gartevia.reddit.domain.usecase.search;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import ug.a_2;

/**
 * Implements a_2 for SearchCommunityUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SearchCommunityUseCase_Factory implements a_2<SearchCommunityUseCase> {
  private final a_2<AuthHelperWrapper> authHelperWrapperProvider;

  public SearchCommunityUseCase_Factory(a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SearchCommunityUseCase get() {
    // No caching here: each call queries the held a_2 and constructs a new use case.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SearchCommunityUseCase_Factory create(
      a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SearchCommunityUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path for an already obtained wrapper; no a_2 is involved.
   */
  public static SearchCommunityUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SearchCommunityUseCase(authHelperWrapper);
  }
}
