package com.gartevia.reddit.domain.usecase.search;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

/**
 * Implements Provider for SearchPostUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SearchPostUseCase_Factory implements Provider<SearchPostUseCase> {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public SearchPostUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SearchPostUseCase get() {
    // A new SearchPostUseCase on every call; the wrapper comes from the held Provider each time.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SearchPostUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SearchPostUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path for a wrapper the caller already holds.
   */
  public static SearchPostUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SearchPostUseCase(authHelperWrapper);
  }
}
