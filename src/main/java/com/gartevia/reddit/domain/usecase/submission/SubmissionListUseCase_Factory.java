package com.gartevia.reddit.domain.usecase.submission;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

/**
 * Implements Provider for SubmissionListUseCase, keeping only the AuthHelperWrapper source.
 */
public final class SubmissionListUseCase_Factory implements Provider<SubmissionListUseCase> {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public SubmissionListUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public SubmissionListUseCase get() {
    // Each call builds a new use case from a fresh get() on the held Provider.
    return newInstance(authHelperWrapperProvider.get());
  }

  public static SubmissionListUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SubmissionListUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path for an already obtained wrapper; no Provider is involved.
   */
  public static SubmissionListUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SubmissionListUseCase(authHelperWrapper);
  }
}
