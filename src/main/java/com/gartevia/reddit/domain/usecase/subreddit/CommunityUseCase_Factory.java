package com.gartevia.reddit.domain.usecase.subreddit;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import ug.a_2;

/**
 * Implements a_2 for CommunityUseCase, keeping only the AuthHelperWrapper source.
 */
public final class CommunityUseCase_Factory implements a_2<CommunityUseCase> {
  private final a_2<AuthHelperWrapper> authHelperWrapperProvider;

  public CommunityUseCase_Factory(a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public CommunityUseCase get() {
    // A new CommunityUseCase is built on each call; this class holds no instance.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static CommunityUseCase_Factory create(
      a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    return new CommunityUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path that does not touch the held a_2.
   */
  public static CommunityUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new CommunityUseCase(authHelperWrapper);
  }
}
