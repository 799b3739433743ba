/*
 * Supplies SubredditUseCase instances from one AuthHelperWrapper source: create() and the
 * constructor just store the Provider, and get() pulls a wrapper and hands it to newInstance().
 */
package com.gartevia.reddit.domain.usecase.subreddit;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

/**
 * Implements Provider for SubredditUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SubredditUseCase_Factory implements Provider<SubredditUseCase> {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public SubredditUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SubredditUseCase get() {
    // Queries the held Provider on every call, so no use case is cached.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SubredditUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SubredditUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Builds from a ready wrapper without the held Provider.
   */
  public static SubredditUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SubredditUseCase(authHelperWrapper);
  }
}
