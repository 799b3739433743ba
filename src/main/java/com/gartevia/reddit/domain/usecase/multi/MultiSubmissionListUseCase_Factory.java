package com.gartevia.reddit.domain.usecase.multi;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import ug.a_2;

/**
 * Implements a_2 for MultiSubmissionListUseCase, keeping only the AuthHelperWrapper source.
 */
public final class MultiSubmissionListUseCase_Factory implements a_2<MultiSubmissionListUseCase> {
  private final a_2<AuthHelperWrapper> authHelperWrapperProvider;

  public MultiSubmissionListUseCase_Factory(a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public MultiSubmissionListUseCase get() {
    // Each call asks the held a_2 again and builds a fresh use case; nothing is cached here.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static MultiSubmissionListUseCase_Factory create(
      a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    return new MultiSubmissionListUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path for callers that already have the wrapper.
   */
  public static MultiSubmissionListUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new MultiSubmissionListUseCase(authHelperWrapper);
  }
}
