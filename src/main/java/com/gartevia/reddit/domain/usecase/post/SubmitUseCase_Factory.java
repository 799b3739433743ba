package com.gartevia.reddit.domain.usecase.post;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import ug.a_2;

/**
 * Implements a_2 for SubmitUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SubmitUseCase_Factory implements a_2<SubmitUseCase> {
  private final a_2<AuthHelperWrapper> authHelperWrapperProvider;

  public SubmitUseCase_Factory(a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SubmitUseCase get() {
    // Every get() yields a new SubmitUseCase built from a fresh get() on the held a_2.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SubmitUseCase_Factory create(a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SubmitUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path that bypasses the held a_2.
   */
  public static SubmitUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SubmitUseCase(authHelperWrapper);
  }
}
