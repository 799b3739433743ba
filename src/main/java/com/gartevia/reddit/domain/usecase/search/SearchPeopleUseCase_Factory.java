package com.gartevia.reddit.domain.usecase.search;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import ug.a_2;

/**
 * Implements a_2 for SearchPeopleUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SearchPeopleUseCase_Factory implements a_2<SearchPeopleUseCase> {
  private final a_2<AuthHelperWrapper> authHelperWrapperProvider;

  public SearchPeopleUseCase_Factory(a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SearchPeopleUseCase get() {
    // Each call builds a separate use case from whatever the held a_2 returns at that moment.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SearchPeopleUseCase_Factory create(
      a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SearchPeopleUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path that skips the held a_2 entirely.
   */
  public static SearchPeopleUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SearchPeopleUseCase(authHelperWrapper);
  }
}
