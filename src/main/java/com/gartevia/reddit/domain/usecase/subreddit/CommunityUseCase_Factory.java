/*
 * Builds a new CommunityUseCase from one AuthHelperWrapper, either through get() on an instance
 * made by create() or the constructor, or directly via newInstance() with a ready wrapper; get()
 * itself routes through newInstance().
 */
package com.gartevia.reddit.domain.usecase.subreddit;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

/**
 * Implements Provider for CommunityUseCase, keeping only the AuthHelperWrapper source.
 */
public final class CommunityUseCase_Factory implements Provider<CommunityUseCase> {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public CommunityUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public CommunityUseCase get() {
    // Asks the held Provider on every call, so each get() returns a separate use case and nothing
    // is cached here.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static CommunityUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new CommunityUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path that does not touch the held Provider.
   */
  public static CommunityUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new CommunityUseCase(authHelperWrapper);
  }
}
