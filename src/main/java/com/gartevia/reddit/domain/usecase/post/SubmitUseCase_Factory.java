package com.gartevia.reddit.domain.usecase.post;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

/**
 * Implements Provider for SubmitUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SubmitUseCase_Factory implements Provider<SubmitUseCase> {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public SubmitUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SubmitUseCase get() {
    // Every get() yields a new SubmitUseCase built from a fresh get() on the held Provider.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SubmitUseCase_Factory create(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SubmitUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path that bypasses the held Provider.
   */
  public static SubmitUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SubmitUseCase(authHelperWrapper);
  }
}
