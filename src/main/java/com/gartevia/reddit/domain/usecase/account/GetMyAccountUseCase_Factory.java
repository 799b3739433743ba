/*
 * Supplies GetMyAccountUseCase objects by asking the held provider for an AuthHelperWrapper at
 * each get() call, not at construction, and wrapping it in a new use case through newInstance.
 */
package com.gartevia.reddit.domain.usecase.account;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

public final class GetMyAccountUseCase_Factory implements Provider {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public GetMyAccountUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  /**
   * create and the public constructor are equivalent, and neither of them calls the provider.
   */
  public static GetMyAccountUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new GetMyAccountUseCase_Factory(authHelperWrapperProvider);
  }

  public static GetMyAccountUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new GetMyAccountUseCase(authHelperWrapper);
  }

  @Override
  public GetMyAccountUseCase get() {
    return newInstance(authHelperWrapperProvider.get());
  }
}
