package com.gartevia.reddit.domain.usecase.subreddit;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import ug.a_2;

/**
 * Implements a_2 for SubredditRulesUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SubredditRulesUseCase_Factory implements a_2<SubredditRulesUseCase> {
  private final a_2<AuthHelperWrapper> authHelperWrapperProvider;

  public SubredditRulesUseCase_Factory(a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SubredditRulesUseCase get() {
    // Each call produces a fresh use case from whatever the held a_2 returns at that moment.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SubredditRulesUseCase_Factory create(
      a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SubredditRulesUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path that skips the held a_2 entirely.
   */
  public static SubredditRulesUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SubredditRulesUseCase(authHelperWrapper);
  }
}
