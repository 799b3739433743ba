package com.gartevia.reddit.domain.usecase.multi;

import com.gartevia.reddit.core.config.RemoteConfig;
import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

/**
 * Implements Provider for MultiCommunityListUseCase and holds one Provider per constructor argument.
 */
public final class MultiCommunityListUseCase_Factory implements Provider<MultiCommunityListUseCase> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public MultiCommunityListUseCase_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public MultiCommunityListUseCase get() {
    // Calls each held Provider anew on every get(), so this factory never caches a use case; the two
    // get() calls run in argument order.
    return newInstance(remoteConfigProvider.get(), authHelperWrapperProvider.get());
  }

  public static MultiCommunityListUseCase_Factory create(
      Provider<RemoteConfig> remoteConfigProvider, Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new MultiCommunityListUseCase_Factory(remoteConfigProvider, authHelperWrapperProvider);
  }

  /**
   * Builds directly from ready values, skipping the held Provider fields entirely.
   */
  public static MultiCommunityListUseCase newInstance(RemoteConfig remoteConfig,
      AuthHelperWrapper authHelperWrapper) {
    return new MultiCommunityListUseCase(remoteConfig, authHelperWrapper);
  }
}
