package com.gartevia.reddit.domain.usecase.subreddit;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

/**
 * Implements Provider for SubredditRulesUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SubredditRulesUseCase_Factory implements Provider<SubredditRulesUseCase> {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public SubredditRulesUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SubredditRulesUseCase get() {
    // Each call produces a fresh use case from whatever the held Provider returns at that moment.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SubredditRulesUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SubredditRulesUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path that skips the held Provider entirely.
   */
  public static SubredditRulesUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SubredditRulesUseCase(authHelperWrapper);
  }
}
