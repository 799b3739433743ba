package com.gartevia.reddit.domain.usecase.multi;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

/**
 * Implements Provider for MultiSubmissionListUseCase, keeping only the AuthHelperWrapper source.
 */
public final class MultiSubmissionListUseCase_Factory implements Provider<MultiSubmissionListUseCase> {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public MultiSubmissionListUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public MultiSubmissionListUseCase get() {
    // Each call asks the held Provider again and builds a fresh use case; nothing is cached here.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static MultiSubmissionListUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new MultiSubmissionListUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path for callers that already have the wrapper.
   */
  public static MultiSubmissionListUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new MultiSubmissionListUseCase(authHelperWrapper);
  }
}
