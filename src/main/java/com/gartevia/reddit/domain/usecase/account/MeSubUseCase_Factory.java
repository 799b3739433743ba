/*
 * Supplies a new MeSubUseCase per get() call; the AuthHelperWrapper is fetched from the stored
 * provider only at that moment, so building this factory needs no wrapper yet.
 */
package com.gartevia.reddit.domain.usecase.account;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

public final class MeSubUseCase_Factory implements Provider {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public MeSubUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  public static MeSubUseCase_Factory create(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new MeSubUseCase_Factory(authHelperWrapperProvider);
  }

  public static MeSubUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new MeSubUseCase(authHelperWrapper);
  }

  @Override
  public MeSubUseCase get() {
    // Two calls give two separate use cases, each holding whatever wrapper the provider returned
    // that time.
    return newInstance(authHelperWrapperProvider.get());
  }
}
