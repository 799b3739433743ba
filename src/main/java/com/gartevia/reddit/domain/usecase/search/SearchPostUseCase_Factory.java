package com.gartevia.reddit.domain.usecase.search;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import ug.a_2;

/**
 * Implements a_2 for SearchPostUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SearchPostUseCase_Factory implements a_2<SearchPostUseCase> {
  private final a_2<AuthHelperWrapper> authHelperWrapperProvider;

  public SearchPostUseCase_Factory(a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SearchPostUseCase get() {
    // A new SearchPostUseCase on every call; the wrapper comes from the held a_2 each time.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SearchPostUseCase_Factory create(
      a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SearchPostUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path for a wrapper the caller already holds.
   */
  public static SearchPostUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SearchPostUseCase(authHelperWrapper);
  }
}
