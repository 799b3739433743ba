/*
 * Supplies SubmissionUseCase objects: get() resolves an AuthHelperWrapper from the stored provider
 * at call time and passes it to newInstance, which constructs a new use case for each call.
 */
package com.gartevia.reddit.domain.usecase.common;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

public final class SubmissionUseCase_Factory implements Provider {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public SubmissionUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  public static SubmissionUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new SubmissionUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path for callers that already hold a wrapper, bypassing the provider.
   */
  public static SubmissionUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new SubmissionUseCase(authHelperWrapper);
  }

  @Override
  public SubmissionUseCase get() {
    return newInstance(authHelperWrapperProvider.get());
  }
}
