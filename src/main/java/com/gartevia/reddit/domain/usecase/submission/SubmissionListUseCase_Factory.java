package com.gartevia.reddit.domain.usecase.submission;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import ug.a_2;

/**
 * Implements a_2 for SubmissionListUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SubmissionListUseCase_Factory implements a_2<SubmissionListUseCase> {
  private final a_2<AuthHelperWrapper> authHelperWrapperProvider;

  public SubmissionListUseCase_Factory(a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SubmissionListUseCase get() {
    // Each call builds a new use case from a fresh get() on the held a_2.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SubmissionListUseCase_Factory create(
      a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SubmissionListUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path for an already obtained wrapper; no a_2 is involved.
   */
  public static SubmissionListUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SubmissionListUseCase(authHelperWrapper);
  }
}
