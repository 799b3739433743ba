/*
 * Builds AccountUseCase objects on request: get() pulls an AuthHelperWrapper from the stored
 * provider and hands it to newInstance, so every get() call yields a new use-case object.
 */
package com.gartevia.reddit.domain.usecase.account;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

public final class AccountUseCase_Factory implements Provider {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public AccountUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  public static AccountUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new AccountUseCase_Factory(authHelperWrapperProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold an AuthHelperWrapper.
   */
  public static AccountUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new AccountUseCase(authHelperWrapper);
  }

  @Override
  public AccountUseCase get() {
    return newInstance(authHelperWrapperProvider.get());
  }
}
