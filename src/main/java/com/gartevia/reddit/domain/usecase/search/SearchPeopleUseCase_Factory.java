package com.gartevia.reddit.domain.usecase.search;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

/**
 * Implements Provider for SearchPeopleUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SearchPeopleUseCase_Factory implements Provider<SearchPeopleUseCase> {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public SearchPeopleUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SearchPeopleUseCase get() {
    // Each call builds a separate use case from whatever the held Provider returns at that moment.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SearchPeopleUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SearchPeopleUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path that skips the held Provider entirely.
   */
  public static SearchPeopleUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SearchPeopleUseCase(authHelperWrapper);
  }
}
