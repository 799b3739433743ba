package com.gartevia.reddit.domain.usecase.search;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

/**
 * Implements Provider for SearchCommunityUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SearchCommunityUseCase_Factory implements Provider<SearchCommunityUseCase> {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public SearchCommunityUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SearchCommunityUseCase get() {
    // No caching here: each call queries the held Provider and constructs a new use case.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SearchCommunityUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SearchCommunityUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path for an already obtained wrapper; no Provider is involved.
   */
  public static SearchCommunityUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SearchCommunityUseCase(authHelperWrapper);
  }
}
